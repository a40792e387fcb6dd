/*
 * Cancellation marker that stays set once set. It is volatile, so other threads see the change.
 */
package unnamed;

public class CancelFlag {

    private volatile boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
