package unnamed;

import java.util.Comparator;

/**
 * sorts by "ignored" and then by folder and then alphabetically
 */
public final class StatusComparator implements Comparator {

	public StatusComparator() {}

	@Override
	public int compare(Object left, Object right) {
		return compareByStatus((SourceNode)left, (SourceNode)right);
	}

	/**
	 * Non-ignored before ignored, then non-folders before folders. Ties fall back to
	 * case-sensitive label order.
	 */
	public int compareByStatus(SourceNode sl, SourceNode sr) {
		if ( !sl.isIgnored() && sr.isIgnored() ) {
			return -1;
		}
		if ( sl.isIgnored() && !sr.isIgnored() ) {
			return 1;
		}
		if ( !sl.isFolder() && sr.isFolder() ) {
			return -1;
		}
		if ( sl.isFolder() && !sr.isFolder() ) {
			return 1;
		}
		return sl.getLabel().compareTo(sr.getLabel());
	}
}
