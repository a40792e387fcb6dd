package unnamed;

/**
 * Two hooks, accept and cancel; this interface enforces no calling order.
 */
public interface Callback {
    void accept();
    void cancel();
}
