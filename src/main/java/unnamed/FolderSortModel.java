/*
 * Table model over the dialog's folder entries that left-aligns only the name column and
 * right-aligns the rest. It sorts the size, median date and usage bar columns by the entries' long
 * fields.
 */
package unnamed;

import javax.swing.SwingConstants;

class FolderSortModel extends ListTableModel2 {
    public FolderSortModel(final FolderDialog owner) {
        super(owner.entries, owner.columnNames.length);
        this.owner = owner;
        setColumnNames( owner.columnNames );
        setColumnWidths( columnWidths );
    }
    @Override
    public int getColumnAlignment(int col) {
        return (col==0) ? SwingConstants.LEFT : SwingConstants.RIGHT;
    }
    @Override
    public int compareCells(int row1, int row2, int col) {
        // Column 3 shows a formatted date string and column 4 shows the entry itself, so these
        // columns compare the numeric fields to get time order.
        if( col==2 )
            return Long.valueOf(((FolderEntry)owner.entries.get(row1)).totalSize).compareTo(
                   Long.valueOf(((FolderEntry)owner.entries.get(row2)).totalSize));
        else
        if( col==3 )
            return Long.valueOf(((FolderEntry)owner.entries.get(row1)).medianModified).compareTo(
                   Long.valueOf(((FolderEntry)owner.entries.get(row2)).medianModified));
        else
        if( col==4 )
            return Long.valueOf(((FolderEntry)owner.entries.get(row1)).maxModified).compareTo(
                   Long.valueOf(((FolderEntry)owner.entries.get(row2)).maxModified));
        else
            return super.compareCells(row1, row2, col);
    }
    
    final FolderDialog owner;
    int[] columnWidths = new int[] {26, 4, 4, 8, 20};
}
