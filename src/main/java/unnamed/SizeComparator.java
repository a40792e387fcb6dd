package unnamed;

import java.util.Comparator;

public final
class SizeComparator implements Comparator {
	
	/**
	 * Negated, so the largest size comes first.
	 */
	public int compareBySize(SourceNode l, SourceNode r) {
		return -Long.valueOf(l.getLastModified()).compareTo(r.getLastModified());
	}
	
	
	@Override
	public int compare(Object lf, Object rf) {
		return compareBySize((SourceNode)lf, (SourceNode)rf);
	}
}
