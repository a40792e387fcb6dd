/*
 * Event-queue task that focuses the default button held in the one-element array and then starts
 * the auto-select countdown, which stops as soon as that button lacks focus.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JDialog;

final class DefaultButtonTask implements Runnable
  {final JButton defaultButton[];
  final int autoOkAfterThisManySeconds;
  final JDialog dialog;
  DefaultButtonTask(final JButton defaultButton[],final int autoOkAfterThisManySeconds,final JDialog dialog)
    {this.defaultButton=defaultButton;this.autoOkAfterThisManySeconds=autoOkAfterThisManySeconds;
    this.dialog=dialog;
    }
  public void run()
    {defaultButton[0].requestFocus();
    OptionDialogs.startAutoSelect(defaultButton[0],autoOkAfterThisManySeconds,dialog);
    }
  }
