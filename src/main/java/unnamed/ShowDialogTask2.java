/*
 * Shows the StatsTask's dialog; StatsTask queues this on the event thread.
 */
package unnamed;

class ShowDialogTask2 implements Runnable
{
    final StatsTask task;

    ShowDialogTask2(StatsTask iTask)
    {
        this.task = iTask;
    }

    @Override
    public void run()
    {
        this.task.dialog.setVisible(true);
    }
}
