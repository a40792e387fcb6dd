package unnamed;

import java.util.Comparator;

/**
 * sorts source files by save count, highest first; other nodes compare equal
 */
public final class ReferenceCountComparator implements Comparator {


	/**
	 * Comparing r to l gives the highest save count first. Any pair with a non-SourceFile node
	 * compares as equal.
	 */
	public int compareBySaveCount(final SourceNode l, final SourceNode r) {
		if ( (l instanceof SourceFile) && (r instanceof SourceFile) ) {
			SourceFile sl = (SourceFile)l;
			SourceFile sr = (SourceFile)r;
			return Integer.valueOf(sr.getSaveCount()).compareTo(sl.getSaveCount());
		}
		return 0;
	}

	@Override
	public int compare(Object l, Object r) {
		return compareBySaveCount((SourceNode)l, (SourceNode)r);
	}

}
