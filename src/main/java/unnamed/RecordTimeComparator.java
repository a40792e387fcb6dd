/*
 * Orders bookmark entries by timestamp, newest first, by comparing the second entry's time against
 * the first's.
 */
package unnamed;

import java.util.Comparator;

final class RecordTimeComparator implements Comparator {
    @Override
    public final boolean equals(Object o) {
        throw new RuntimeException("stupid");
    }

    // newest first
    public final int compareByTime(BookmarkEntry first, BookmarkEntry second) {
        Long secondTime = second.getTimestamp();
        Long firstTime = first.getTimestamp();
        // For example, with first at 200 and second at 100, the result is negative, so the newer
        // first entry sorts ahead.
        return secondTime.compareTo(firstTime);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareByTime((BookmarkEntry)first, (BookmarkEntry)second);
    }
}
