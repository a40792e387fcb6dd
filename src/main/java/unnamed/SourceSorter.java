/*
 * Holds shared comparator instances and sorts node lists in place for display. The list is ordered
 * with SourceOrderComparator, names starting with com.sun or containing .internal. are moved to
 * the end, and then later nodes repeating an already seen qualified name are dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SourceSorter {

	/**
	 * sorts alphabetically by full qualified name
	 */
	public static final NameComparator BY_NAME = new NameComparator();
	
	/**
	 * Non-ignored before ignored, files before folders, then by label.
	 */
	public static final StatusComparator BY_STATUS = new StatusComparator();

	/**
	 * sorts by save count, highest first
	 */
	public static final ReferenceCountComparator BY_SAVE_COUNT = new ReferenceCountComparator();
	

	public static void sortForDisplay(List nodes) {
		Comparator sc = new SourceOrderComparator();
		Collections.sort(nodes, sc);
		{
			List<SourceNode> internal = new ArrayList<SourceNode>();
			for(Iterator i = nodes.iterator(); i.hasNext(); ) {
				SourceNode sn = (SourceNode)i.next();
				if ( sn.getQualifiedName().startsWith("com.sun") ) {
					internal.add(sn);
				} else if ( sn.getQualifiedName().contains(".internal.") ) {
					internal.add(sn);
				}
			}
			if ( !internal.isEmpty() ) {
				// removeAll then addAll keeps the moved nodes in their sorted order at the tail.
				nodes.removeAll(internal);
				nodes.addAll(internal);
			}
		}

		Set<String> seen = new HashSet<String>();
		Set<SourceNode> suppress = new HashSet<SourceNode>();
		// Runs after the move, so for each qualified name the first node in the final order is
		// kept; duplicates share a name and so always land in the same group.
		for(Iterator i = nodes.iterator(); i.hasNext(); ) {
			SourceNode sn = (SourceNode)i.next();
			if (  seen.contains(sn.getQualifiedName()) ) {
				suppress.add(sn);
				continue;
			}
			seen.add(sn.getQualifiedName());
		}
		if ( !suppress.isEmpty() ) {
			nodes.removeAll(suppress);
		}
	}

}
