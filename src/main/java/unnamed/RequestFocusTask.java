/*
 * Event-queue task that focuses the countdown button, since the countdown stops whenever that
 * button lacks focus.
 */
package unnamed;

class RequestFocusTask implements Runnable
  {final AutoSelectThread st;
  RequestFocusTask(final AutoSelectThread st)
    {this.st=st;
    }
  public void run()
    {st.expectedFocussedButton.requestFocus();
    }
  }
