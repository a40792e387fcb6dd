/*
 * Event-queue task that hides the auto-select window once its countdown completes.
 */
package unnamed;

class HideDialogTask2 implements Runnable
  {final AutoSelectThread st;
  HideDialogTask2(final AutoSelectThread st)
    {this.st=st;
    }
  public void run()
    {st.windowToHide.setVisible(false);
    }
  }
