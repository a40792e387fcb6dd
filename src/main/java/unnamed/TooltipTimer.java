/*
 * Sleeps for the task's duration off the event thread and then posts a HideTooltipTask; an
 * interrupt ends the wait early.
 */
package unnamed;

import java.awt.EventQueue;

class TooltipTimer extends Thread
{
      final PlaceTooltipTask task;
	
      TooltipTimer (PlaceTooltipTask task) {
	    this.task = task;
	  }

      @Override
      public void run() {
	    try {
	        sleep(task.durationMs);
	    } catch (InterruptedException ignored) {}
	    EventQueue.invokeLater(new HideTooltipTask(this));
      }
}
