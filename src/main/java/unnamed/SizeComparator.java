/*
 * Orders source nodes by last-modified time with the newest first.
 */
package unnamed;

import java.util.Comparator;

public final
class SizeComparator implements Comparator {
	
	/**
	 * Negated, so the latest modification time comes first.
	 */
	public int compareByModificationTime(SourceNode l, SourceNode r) {
		// Example: times 200 and 100 give compareTo 1, which is negated to -1, so the node with
		// 200 sorts first.
		return -Long.valueOf(l.getLastModified()).compareTo(r.getLastModified());
	}
	
	
	@Override
	public int compare(Object lf, Object rf) {
		return compareByModificationTime((SourceNode)lf, (SourceNode)rf);
	}
}
