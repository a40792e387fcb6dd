/*
 * Carries one setRunning call onto the event thread for a panel updated from its worker thread.
 */
package unnamed;

class SetRunningTask implements Runnable {
    final boolean running;
    final ProcessPanel2 panel;

    SetRunningTask(ProcessPanel2 panel, boolean running) {
        this.panel = panel;
        this.running = running;
    }

    @Override
    public void run() {
        panel.setRunning(running);
    }
}
