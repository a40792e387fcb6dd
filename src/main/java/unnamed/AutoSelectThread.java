/*
 * Counts down on a background thread and hides a window when the countdown ends, as long as the
 * given button still has focus. All Swing work (requesting focus, updating the label, resetting
 * the text, hiding the window) is handed to the event queue as small Runnable tasks that read this
 * thread's final fields.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JButton;

final class AutoSelectThread extends Thread
  {final JButton expectedFocussedButton;
  final int autoSelectAfterThisManySeconds;
  final Window windowToHide;
  AutoSelectThread(JButton expectedFocussedButton,int autoSelectAfterThisManySeconds,Window windowToHide)
    {this.expectedFocussedButton=expectedFocussedButton;this.autoSelectAfterThisManySeconds=autoSelectAfterThisManySeconds;this.windowToHide=windowToHide;
    }
  public void run()
    {EventQueue.invokeLater(new RequestFocusTask(AutoSelectThread.this));
    // The loop runs autoSelectAfterThisManySeconds+1 times and sleeps one second before each label
    // update, so 3 shows 3, 2, 1, 0 and hides after about four seconds.
    for(int i=autoSelectAfterThisManySeconds;i>=0;i--)
      {try{Thread.sleep(1000);} catch(InterruptedException ee)
        {return;
        }
      // When the button loses focus, the countdown is cancelled and the button goes back to its
      // plain saved name.
      if(!expectedFocussedButton.hasFocus())
        {System.out.println("stopping autoselect because focus changed");
        EventQueue.invokeLater(new ResetButtonTextTask(AutoSelectThread.this));
        return;
        }
      EventQueue.invokeLater(new CountdownTextUpdate(AutoSelectThread.this,i));
      }
    // Focus is checked once more after the last sleep, just before hiding.
    if(expectedFocussedButton.hasFocus())
      {EventQueue.invokeLater(new HideDialogTask2(AutoSelectThread.this));
      }
    }
  }
