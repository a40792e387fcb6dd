/*
 * Thread-safe tally of how often each key was seen, held as one AtomicInteger per key in a
 * concurrent map. It can render the counts as text sorted by key, one line per key or as a
 * one-line summary.
 */
package unnamed;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class OccurrenceCounter {

    private final ConcurrentMap counts = new ConcurrentHashMap();

    public void increment(Object key) {
        AtomicInteger no = new AtomicInteger(0);
        // With putIfAbsent, the first caller's counter wins and any racing caller reuses it, so no
        // increment is lost.
        AtomicInteger ai = (AtomicInteger) counts.putIfAbsent(key, no);
        if (ai != null) {
            no = ai;
        }
        no.incrementAndGet();
    }

    /**
     * howMany may be zero or negative. Zero still creates the key with a count of 0, and sums past
     * Integer.MAX_VALUE wrap around.
     */
    public void add(Object key, int howMany) {
        AtomicInteger no = new AtomicInteger(0);
        AtomicInteger ai = (AtomicInteger) counts.putIfAbsent(key, no);
        if (ai != null) {
            no = ai;
        }
        no.addAndGet(howMany);
    }

    public int count(Object key) {
        AtomicInteger ai = (AtomicInteger) counts.get(key);
        // A key never seen counts as 0 and is not added to the map.
        return ai == null ? 0 : ai.get();
    }

    public Set keys() {
        // This is a live view of the map's keys, not a copy.
        return counts.keySet();
    }

    public int size() {
        return counts.size();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // A TreeSet sorts keys by natural order, so the keys must be mutually Comparable. Mixed
        // types throw ClassCastException. A key a seen once gives the line "1 \toccurence of
        // \t'a'".
        for (Object key : new TreeSet(keys())) {
            String s = "\n" + count(key) + " " +
                    "\toccurence" + ((count(key) == 1) ? "" : "s") + " of " +
                    "\t'" + key + "'";
            sb.append(s);
        }
        return sb.toString().trim();
    }

    public final String summary() {
        // An empty counter returns the empty string here, because trimming the last separator
        // would otherwise fail on an empty builder.
        if (counts.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Keys are sorted, so counts b=2 and a=1 give "1 a, 2 b".
        for (Object key : new TreeSet(keys())) {
            String s = "" + count(key) + " " + key + ", ";
            sb.append(s);
        }
        sb.setLength(sb.length() - 2); // -2 for  ", ".length()
        return sb.toString().trim();
    }
}
