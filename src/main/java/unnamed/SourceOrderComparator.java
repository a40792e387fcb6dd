/*
 * Display order for tree nodes: source files before other nodes, then among files the one with
 * more users first, then fewer dots in the qualified name, then plain String order.
 */
package unnamed;

import java.util.Comparator;

final class SourceOrderComparator implements Comparator {

	@Override
	public final boolean equals(final Object other) {
		return true;
	}


	public final int compareSources(SourceNode l, SourceNode r) {
		boolean lSource = (l instanceof SourceFile);
		boolean rSource = (r instanceof SourceFile);
		if ( lSource && !rSource ) {
			return -1;
		}
		if ( rSource && !lSource ) {
			return 1;
		}

		// ok, they're both on the same "hierachy level" (either folder or file)
		if ( lSource && rSource ) {
			SourceFile sfl = (SourceFile)l;
			SourceFile sfr = (SourceFile)r;
			// Negated so a larger usedBy set sorts first; e.g. 5 users against 2 gives compareTo
			// 1, negated to -1.
			int users = -Integer.valueOf(sfl.dependencies.getUsedBy().size()).compareTo(Integer.valueOf(sfr.dependencies.getUsedBy().size()));
			if ( users != 0 ) {
				return users;
			}
		}
				
		{
			// Depth is the number of dots: a.B (1) sorts before a.b.C (2), and equal depth falls
			// back to comparing the names.
			int dl = Integer.valueOf(TextUtil.countChar(l.getQualifiedName(), '.')).compareTo(Integer.valueOf(TextUtil.countChar(r.getQualifiedName(), '.')));
			if ( dl != 0 ) {
				return dl;
			}
			return l.getQualifiedName().compareTo(r.getQualifiedName());
		}
	}
		

	@Override
	public int compare(Object left, Object right) {
		return compareSources((SourceNode) left, (SourceNode)right);
	}

	
}
