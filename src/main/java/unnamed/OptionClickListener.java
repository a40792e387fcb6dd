/*
 * Maps its button's label to an option index through OptionDialogs.optionIndex and stores it in a
 * shared one-element array. It then hides the modal dialog, so the blocked caller resumes and
 * reads that index.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class OptionClickListener implements ActionListener
  {final int optionIndexSelected[];
  final String label;
  final JDialog dialog;
  OptionClickListener(final int optionIndexSelected[],final String label,final JDialog dialog)
    {this.optionIndexSelected=optionIndexSelected;this.label=label;this.dialog=dialog;
    }
  public void actionPerformed(ActionEvent ev)
    {optionIndexSelected[0]=OptionDialogs.optionIndex(label);
    dialog.setVisible(false);
    }
  }
