/*
 * A table model shows the owner dialog's resource list as rows of relative path, relative
 * modification time, size and a label for image dimensions. Column names and widths come from the
 * owner's arrays. Rows are read by index from that list on each call, so the row count follows the
 * list as the scan fills it.
 */
package unnamed;

class FileTableModel3 extends FilterableTableModel {
    final ResourcesDialog owner;

    FileTableModel3(ResourcesDialog outer) {
        super();
        this.owner = outer;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FileEntry2 entry = owner.resources.get(rowIndex);
        if (columnIndex == 0) {
            return entry.relativePath;
        } else if (columnIndex == 1) {
            return TimeUtils.formatRelativeDateTime(entry.lastModified);
        } else if (columnIndex == 2) {
            // Integer division gives whole units of 1000 bytes, so 2500 bytes shows as 2.
            return entry.size / 1000;
        } else if (columnIndex == 3) {
            return entry.getDimLabel();
        }
        return "?";
    }

    /**
     * The table event is fired between the base class's notifyChanged and notifyUnchanged calls.
     */
    public void refreshRows() {
        notifyChanged();
        this.fireTableDataChanged();
        notifyUnchanged();
    }

    @Override
    public int getColumnWidth(int column) {
        if (column < 0 || column >= owner.columnWidths.length) {
            return -1;
        }
        return owner.columnWidths[column];
    }

    @Override
    public int compareCells(int row1, int row2, int colId) {
        // The time and size columns compare raw long values instead of the displayed text, so
        // relative dates and rounded sizes still sort in true order.
        if (colId == 1) {
            return Long.valueOf(owner.resources.get(row1).lastModified).compareTo(owner.resources.get(row2).lastModified);
        }
        if (colId == 2) {
            return Long.valueOf(owner.resources.get(row1).size).compareTo(Long.valueOf(owner.resources.get(row2).size));
        }
        return super.compareCells(row1, row2, colId);
    }

    @Override
    public String getColumnName(int column) {
        // An index past the names array throws, unlike getColumnWidth, which returns -1.
        return owner.columnNames[column];
    }

    @Override
    public int getRowCount() {
        return owner.resources.size();
    }

    @Override
    public int getColumnCount() {
        return owner.columnNames.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
