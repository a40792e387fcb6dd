/*
 * Orders source nodes alphabetically by qualified name; compare casts both arguments to
 * SourceNode.
 */
package unnamed;

import java.util.Comparator;

public final class NameComparator implements Comparator {
	
	public int compareByName(final SourceNode l, final SourceNode r) {
		return l.getQualifiedName().compareTo(r.getQualifiedName());
	}
	
	

	@Override
	public int compare(Object l, Object r) {
		return compareByName((SourceNode)l, (SourceNode)r);
	}
}
