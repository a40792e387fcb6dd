/*
 * When called through Callable, runs the subclass's run() on a fresh thread and blocks the caller
 * until that thread ends. It does nothing if the shared flag was already cancelled, and it always
 * returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Task that can be cancelled.
 *
 */
public abstract class CancellableTask implements Runnable, Callable {

    Thread worker;
    public final CancelFlag cancel = new CancelFlag();
    private boolean running = false;

    @Override
    public final Object call() throws InterruptedException {
        if (cancel.isCancelled()) {
            return null;
        }
        running = true;
        worker = new Thread(this);
        try {
            worker.start();
            // If the waiting thread is interrupted, the worker is interrupted too and the
            // InterruptedException is rethrown.
            worker.join();
        } catch (Exception e) {
            cancelWorker();
            throw e;
        } finally {
            running = false;
        }
        return null;
    }

    public void cancelWorker() {
        if (worker != null && worker.isAlive()) {
            worker.interrupt();
        }
    }
}
