/*
 * Event-thread callback queued by RepaintTask3 that calls the frame's notifyFinished.
 */
package unnamed;

class RepaintRunnable implements Runnable {

    final RepaintTask3 task;

    RepaintRunnable(RepaintTask3 repaintTask3) {
        this.task = repaintTask3;
    }

    @Override
    public void run() {
        task.owner.notifyFinished();
    }
}
