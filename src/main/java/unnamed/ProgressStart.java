/*
 * Event-queue task that switches the progress bar to determinate mode with a maximum of 1000.
 */
package unnamed;

class ProgressStart implements Runnable
  {final ProgressDialog d;
  ProgressStart(ProgressDialog d)
    {this.d=d;
    }
  public void run()
    {d.progressBar.setIndeterminate(false);
    d.progressBar.setMaximum(1000);
    }
  }
