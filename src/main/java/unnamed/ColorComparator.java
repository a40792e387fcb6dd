package unnamed;

import java.util.Comparator;

/**
 * compares two nodes based on their ratings under the active colorization filter; all nodes compare equal while no
 * filter is active.
 */
public final class ColorComparator implements Comparator {

    /**
     * Returns 0 while no filter is active, so sorting keeps the existing order. Non-SourceNode
     * arguments fail in the cast.
     */
    public int compareFilters(final SourceNode i1, final SourceNode i2) {
        if (!SourceColorizer.instance().isActive()) return 0;
        return SourceColorizer.instance().evaluate(i1).compareScore(SourceColorizer.instance().evaluate(i2));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFilters((SourceNode) o1, (SourceNode) o2);
    }
}
