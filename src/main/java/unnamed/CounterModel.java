/*
 * Keeps a running total and passes the new total to each registered IndexListener after every
 * increment. Listeners are copied to an array first, so one added during notification is not
 * called in that round.
 */
package unnamed;

import java.util.Vector;

public class CounterModel {
    private int count = 0;

    /**
     * Listeners are notified even when amount is zero or negative.
     */
    public void increment(int amount) {
        this.count += amount;
        notifyListeners();
    }

    public int getCount() {
        return count;
    }

    private final Vector listeners = new Vector();

    public void addListener(IndexListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners() {
        IndexListener[] ls = (IndexListener[]) listeners.toArray(new IndexListener[listeners.size()]);
        for (IndexListener l : ls) {
            l.onProgress(count);
        }
    }
}
