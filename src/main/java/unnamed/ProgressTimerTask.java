/*
 * Timer task that moves a progress dialog forward from elapsed time alone.
 */
package unnamed;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask
  {final ProgressDialog d;
  final long expectedTime;
  ProgressTimerTask(ProgressDialog d,long expectedTime)
    {this.d=d;
    this.expectedTime=expectedTime;
    }
  public void run()
    {double estimatedProgress=(double)(System.currentTimeMillis()-d.startTime2)/expectedTime*1000.;
    if(estimatedProgress>990.)
      estimatedProgress=990.;
    d.setProgressValue((int)estimatedProgress,null);
    }
  }
