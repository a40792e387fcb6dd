/*
 * Event-queue task that asks for keyboard focus on one button within its window.
 */
package unnamed;

import javax.swing.JButton;

final class FocusButtonTask implements Runnable
  {final JButton button;
  FocusButtonTask(JButton button)
    {this.button=button;
    }
  public void run()
    {button.requestFocusInWindow();
    }
  }
