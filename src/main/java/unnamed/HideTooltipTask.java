/*
 * Hides the tooltip panel of the timer's PlaceTooltipTask; TooltipTimer posts this task to the
 * event queue.
 */
package unnamed;

class HideTooltipTask implements Runnable
{
    final TooltipTimer timer;
    HideTooltipTask(TooltipTimer task) {
      timer = task;
    }
    @Override
    public void run() {
      timer.task.panel.setVisible(false);
    }
}
