/*
 * Event-queue task that sets the countdown button's label to its saved name plus the seconds left,
 * e.g. "Yes (in 3 sec)".
 */
package unnamed;

class CountdownTextUpdate implements Runnable
  {final AutoSelectThread st;
  final int i;
  CountdownTextUpdate(AutoSelectThread t,int i)
    {this.st=t;this.i=i;
    }
  public void run()
    {st.expectedFocussedButton.setText(st.expectedFocussedButton.getName()+" (in "+i+" sec)");
    }
  }
