/*
 * Table model for the Javadoc finder with four columns: folder path, title, first package and a
 * relative date. Rows are JavadocEntry objects appended through addEntry, which the dialog runs on
 * the event thread. Row reads and appends are synchronized on the model.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class JavadocTableModel extends FilterableTableModel {
    private final List entries = new ArrayList();
    final JavadocFinderDialog owner;

    public List getEntries() {
        return this.entries;
    }

    public JavadocTableModel(JavadocFinderDialog owner) {
        super();
        this.owner = owner;
    }

    // relative column widths
    @Override
    public final int getColumnWidth(int col) {
        if (col == 0) {
            return 20;
        }
        if (col == 1) {
            return 20;
        }
        if (col == 2) {
            return 10;
        }
        if (col == 3) {
            return 5;
        }
        // Any index beyond the four columns gets 8.
        return 8;
    }

    @Override
    public final String getColumnName(int column) {
        if (column == 0) {
            return "Path";
        }
        if (column == 1) {
            return "Name";
        }
        if (column == 2) {
            return "First Package";
        }
        if (column == 3) {
            return "Date";
        }
        return super.getColumnName(column);
    }

    /**
     * notifyChanged and notifyUnchanged bracket both the append and the full-table change event.
     */
    public synchronized void addEntry(JavadocEntry entry) {
        notifyChanged();
        entries.add(entry);
        fireTableDataChanged();
        notifyUnchanged();
    }

    @Override
    public final synchronized Object getValueAt(int rowIndex, int columnIndex) {
        JavadocEntry entry = (JavadocEntry) entries.get(rowIndex);
        if (columnIndex == 0) {
            return entry.dir;
        }
        if (columnIndex == 1) {
            return entry.title;
        }
        if (columnIndex == 2) {
            return entry.firstPackage;
        }
        // The date is recomputed from the folder's current modification time on each read, not
        // taken from entry.modifiedTime. It shows as Today, Yesterday, Tomorrow or yyyy-MM-dd.
        if (columnIndex == 3) {
            return TimeUtils.formatRelativeDate(entry.dir.lastModified());
        }
        return "??";
    }

    @Override
    public final int getColumnCount() {
        return 4;
    }

    @Override
    public final synchronized int getRowCount() {
        return entries.size();
    }

    @Override
    public final int compareCells(int row1, int row2, int col) {
        // Date cells are compared by raw modification time, since text such as Today would not
        // sort in time order; other columns use the parent's comparison.
        if (col == 3) {
            JavadocEntry entry1 = (JavadocEntry) entries.get(row1);
            JavadocEntry entry2 = (JavadocEntry) entries.get(row2);
            return compareDoubles(entry1.dir.lastModified(), entry2.dir.lastModified());
        }
        return super.compareCells(row1, row2, col);
    }
}
