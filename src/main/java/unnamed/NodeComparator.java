package unnamed;

import java.util.Comparator;

class NodeComparator implements Comparator {

    /**
     * Nodes with isFolder() true sort before others. Within each group, labels compare
     * case-sensitively with String.compareTo.
     */
    public int compareNodes(SourceNode o1, SourceNode o2) {
        if (o1.isFolder()) {
            if (!o2.isFolder()) {
                return -1;
            }
        } else {
            if (o2.isFolder()) return 1;
        }
        return o1.getLabel().compareTo(o2.getLabel()); // sort by Label
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareNodes((SourceNode) o1, (SourceNode) o2);
    }
}
