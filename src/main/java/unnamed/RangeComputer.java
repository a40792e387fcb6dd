package unnamed;

import java.util.Map;

/**
 * Computes, for every folder of the project's source tree, the range of modification times of
 * the files below it.
 */
final class RangeComputer {

    private RangeComputer() {
    }

    /**
     * Fills ranges with qualified folder name -> long[]{oldest, newest}; folders without any known
     * time get no entry.
     */
    static void computeRanges(Map ranges, ModifiedTimeSource2 source) {
        ranges.clear();
        for (Object o : AppContext.getProjectSettings().projectTree.collectNodes(false)) {
            SourceFile sf = (SourceFile) o;
            Long t = source.modifiedTime(sf);
            if (t == null) continue;
            for (SourceFile p = sf.getParentSource(); p != null; p = p.getParentSource()) {
                long[] r = (long[]) ranges.get(p.getQualifiedName());
                if (r == null) {
                    ranges.put(p.getQualifiedName(), new long[]{t, t});
                } else {
                    r[0] = Math.min(r[0], t);
                    r[1] = Math.max(r[1], t);
                }
            }
        }
    }
}
