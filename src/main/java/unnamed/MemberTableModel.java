/*
 * Table model for the members listed in the completion dialog. All members are kept in rows and
 * the filtered subset in visibleRows, and every row index taken by the accessors indexes
 * visibleRows. visibleRows is guarded by its own lock, and listeners hear about changes later
 * through a TableRefreshTask queued on the event thread. Each item's visible flag serves as its
 * selection mark.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;

class MemberTableModel extends FilterableTableModel {

    /**
     * Every member added, unfiltered; only clear empties it.
     */
    public final List rows;
    /**
     * The subset of rows that passes the current filters, kept in the same order.
     */
    private final List visibleRows;

    public MemberTableModel() {
        rows  = new ArrayList();
        visibleRows = new ArrayList();
    }
    public void clear() {
        rows.clear();
        visibleRows.clear();
    }
    /**
     * New rows are appended rather than replacing the old ones, so call clear first to start a
     * fresh list.
     */
    public void addRows(final List R, 
                final boolean incInherit, final boolean incDeprecated,
                final boolean incNonPublic) {
        rows.addAll(R);
        refresh(incInherit, incDeprecated, incNonPublic);
    }
    public void refresh(final boolean incInherit, final boolean incDeprecated,
                        final boolean incNonPublic) {
        synchronized (visibleRows) {
            visibleRows.clear();
            visibleRows.addAll(rows);
            // Filtering is skipped when no flag would remove anything; the non-public flag works
            // in reverse, so true hides non-public members.
            if (!incInherit || !incDeprecated || incNonPublic) {
                // Walks backward so remove(i) doesn't shift entries that haven't been checked yet.
                for (int i=visibleRows.size()-1; i>=0; i--) {
                    final AttributeCompletionItem XE = (AttributeCompletionItem) visibleRows.get(i);
                    if (XE.isInherited() && !incInherit)  {
                        visibleRows.remove(i); continue;
                    }
                    if (XE.deprecated && !incDeprecated)  {
                        visibleRows.remove(i); continue;
                    }
                    if (!XE.isPublic() && incNonPublic)  {
                        visibleRows.remove(i); continue;
                    }
                }
            }
        }
        // Listeners are notified on the event thread, after the lock has been released.
        refreshLater();
    }
    final void refreshLater() {
        EventQueue.invokeLater(new TableRefreshTask(MemberTableModel.this));
    }
    @Override
	public  Object getValueAt(final int rowIndex, final int col2) {
        synchronized (visibleRows) {
            // Out-of-range rows yield an empty string instead of throwing.
            if ((rowIndex < 0) || (rowIndex >= visibleRows.size())) return "";
            final int columnIndex = col2;
            // Column 0 shows "I" for inherited items, and column 3 prefixes deprecated signatures
            // with "DEPRECATED:  ".
            if (columnIndex == 0) return ((AttributeCompletionItem) visibleRows.get(rowIndex)).isInherited() ? "I" : "";
            if (columnIndex == 1) return  ((AttributeCompletionItem) visibleRows.get(rowIndex)).flags;
            if (columnIndex == 2) return ((AttributeCompletionItem) visibleRows.get(rowIndex)).getReturnType();
            if (columnIndex == 3)
            {
                if (((AttributeCompletionItem) visibleRows.get(rowIndex)).deprecated)
                        return "DEPRECATED:  " + ((AttributeCompletionItem) visibleRows.get(rowIndex)).getSignature();
                return ((AttributeCompletionItem) visibleRows.get(rowIndex)).getSignature();
            }
            if (columnIndex == 4) return  ((AttributeCompletionItem) visibleRows.get(rowIndex)).modifiers;
            if (columnIndex == 5) return  ((AttributeCompletionItem) visibleRows.get(rowIndex)).deprecated;
            return "??";
        }
    }
    public String getSignature(final int row) {
        synchronized (visibleRows) {
            if ((row < 0) || (row >= visibleRows.size())) return "bad row " + row;
            // Returns the item's name; a bad row yields text naming the index rather than null.
            return ((AttributeCompletionItem) visibleRows.get(row)).getName();
        }
    }
	public int getSortKey(final int row)
    {
        synchronized (visibleRows) {
            if ((row < 0) || (row >= visibleRows.size())) return  0;
            // The sort key is the item's paramMode, and out-of-range rows sort as 0.
            return ((AttributeCompletionItem) visibleRows.get(row)).paramMode;
        }
    }
    @Override
	public int getRowCount() {
        return visibleRows.size();
    }
    @Override
	public int getColumnCount() {
        return 5;
    }
    @Override
	public  int getColumnWidth(final int col2)
    {
        if (col2 == 0) return 1;
        if (col2 == 1) return 8;
        if (col2 == 2) return 9;
        if (col2 == 3) return 40;
        if (col2 == 4) return 13;
        if (col2 == 5) return 3;
        return 30;
    }
    @Override
	public  int getColumnAlignment(final int col2)
    {
        if (col2 == 2) return SwingConstants.RIGHT;
        return SwingConstants.LEFT;
    }
    @Override
	public  String getColumnName(final int col)
    {
        if (col == 0) return "Inherited";
        if (col == 1) return "Type";
        if (col == 2) return "Return";
        if (col == 3) return "Name and args";
        if (col == 4) return "Exceptions";
        if (col == 5) return "Deprecated";
        return "??";
    }
    public  AttributeCompletionItem getEntry(final int row)
    {
        synchronized (visibleRows) {
            if (row < 0 || row >= visibleRows.size())
                    return  null;
            return (AttributeCompletionItem) visibleRows.get(row);
        }
    }
   
    @Override
	public void setRowSelected(final int XRow, final boolean onOff) {
        // Every item's flag is cleared first, so after a call with true at most one item is
        // marked.
        clearSelection();
        synchronized (visibleRows) {
            if (XRow < 0 || XRow >= visibleRows.size()) return;
            ((AttributeCompletionItem) visibleRows.get(XRow)).visible = onOff;
        }
    }
    @Override
	public boolean isRowSelected(final int XRow) {
        synchronized (visibleRows) {
            if (XRow < 0 || XRow >= visibleRows.size()) return  false;
            return ((AttributeCompletionItem) visibleRows.get(XRow)).visible;
        }
    }
    @Override
	public void clearSelection() {
        // Walks all rows, including filtered-out ones, so hidden items don't stay marked.
        for (final Iterator it = rows.iterator(); it.hasNext(); )
        {
            final AttributeCompletionItem J = (AttributeCompletionItem) it.next();
            J.visible = false;
        }
    }
}
