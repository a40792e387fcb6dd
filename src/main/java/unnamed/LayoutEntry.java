/*
 * Immutable holder of one Parser entry's row, column, span and item list, each set once; the list
 * reference is stored as given.
 */
package unnamed;

import java.util.List;

class LayoutEntry {

    final int span;
    final List items;
    final int row;
    final int column;
    final Parser owner;

    public LayoutEntry(Parser owner, int row, int column, int span, List items) {
        this.owner = owner;
        this.row = row;
        this.column = column;
        this.span = span;
        this.items = items;
    }
}
