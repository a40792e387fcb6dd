/*
 * Orders outline nodes by the panel's icon rank, then by its kind rank, both descending; nodes
 * equal on both ranks compare as 0.
 */
package unnamed;

import java.util.Comparator;

class EntryComparator implements Comparator {
    final AstOutlinePanel owner;

    EntryComparator(AstOutlinePanel panel) {
        this.owner = panel;
    }

    public final int compareEntries(ExpressionNode n1, ExpressionNode n2) {
        // Negating compareTo reverses the order, e.g. ranks 3 and 1 give -1, so the rank-3 node
        // sorts first.
        int g = -Integer.valueOf(owner.iconOrder(n1)).compareTo(owner.iconOrder(n2));
        if (g != 0) {
            return g;
        }

        g = -Integer.valueOf(owner.kindOrder(n1)).compareTo(owner.kindOrder(n2));
        if (g != 0) {
            return g;
        }

        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((ExpressionNode) o1, (ExpressionNode) o2);
    }
}
