package unnamed;

import java.awt.EventQueue;

/**
 * Refreshes the uninstall entries at the refresh interval of the worker (the schedule box sets it
 * to 5 or 60 s) until it is interrupted. A new schedule stops the one before.
 */
class ScheduleThread extends Thread {
    final ScheduleStartListener startListener;
    final int intervalIndex;

    ScheduleThread(ScheduleStartListener startListener, int intervalIndex) {
        super("UninstallEntriesSchedule");
        this.startListener = startListener;
        this.intervalIndex = intervalIndex;
        setDaemon(true);
        startListener.owner.setScheduleThread(this);
    }

    @Override
    public void run() {
        final int seconds = startListener.uiWorker.refreshInterval;
        EventQueue.invokeLater(() -> startListener.scheduleStopButton.setEnabled(true));
        try {
            while (!isInterrupted()) {
                EventQueue.invokeLater(new ResultDeliveryRunnable(this, EntryRemover.readEntries()));
                Thread.sleep(seconds * 1000L);
            }
        } catch (InterruptedException e) {
            // stopped
        }
        EventQueue.invokeLater(() -> {
            startListener.scheduleStartButton.setEnabled(true);
            startListener.scheduleBox.setEnabled(true);
            startListener.scheduleStopButton.setEnabled(false);
        });
    }
}
