/*
 * Event-queue task that restores the countdown button's label to its saved name, dropping the
 * seconds suffix.
 */
package unnamed;

class ResetButtonTextTask implements Runnable
  {final AutoSelectThread st;
  ResetButtonTextTask(final AutoSelectThread st)
    {this.st=st;
    }
  public void run()
    {st.expectedFocussedButton.setText(st.expectedFocussedButton.getName());
    }
  }
