package unnamed;

/**
 * Two hooks, prepare and finish; this interface enforces no calling order.
 */
public interface Callback {
    void prepare();
    void finish();
}
