/*
 * Sorts {name, Integer count} arrays by their count, highest first, so the most used names come
 * first.
 */
package unnamed;

import java.util.Comparator;

final class CountDescComparator implements Comparator {
    public int compareCounts(Object[] a, Object[] b){
        return  ((Integer) b[1]).compareTo((Integer) a[1]) ;
    }

    public int compare(Object a, Object b){
        return compareCounts((Object[]) a, (Object[]) b);
    }
}
