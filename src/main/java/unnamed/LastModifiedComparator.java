/*
 * Orders FileEntry3 objects oldest first by the modification time read from disk at the moment of
 * comparison.
 */
package unnamed;

import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
	public int compareByLastModified(final FileEntry3 x, final FileEntry3 y) {
	    // Reads the time from the file rather than the stored field, so both entries need a
	    // non-null file.
	    final Long xLm = x.file.lastModified();
	    final Long yLm = y.file.lastModified();
	    return xLm.compareTo(yLm);
	}
	public int compare(Object o1, Object o2) {
		return compareByLastModified((FileEntry3)o1, (FileEntry3)o2);
	}
}
