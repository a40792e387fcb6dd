/*
 * Table model over the frame's countdowns list with four columns; each row index is used directly
 * as an index into that list. The status column returns the Countdown itself so
 * ProgressCellRenderer can draw it, and sorting compares the underlying numbers for the date and
 * status columns instead of their formatted text.
 */
package unnamed;

class CountdownTableModel extends FilterableTableModel {

    /**
     * Preferred widths for the four columns in order; getColumnWidth answers -1 outside this
     * range.
     */
    int columnWidths[] = {16, 8, 8, 12};
    private final String[] columnNames = {"Name", "Start", "End", "Status"};
    final CountdownFrame owner;

    public CountdownTableModel(CountdownFrame countdownFrame) {
        this.owner = countdownFrame;
    }

    public Object getValueAt(int row, int col) {
        Countdown data = (Countdown) owner.countdowns.get(row);
        if (col == 0) {
            return data.name;
        } else if (col == 1) {
            return owner.dateFormat.format(data.startTime);
        } else if (col == 2) {
            return owner.dateFormat.format(data.targetTime);
        } else if (col == 3) {
            return data; // progress bar
        } else {
            return "";
        }
    }

    public int getRowCount() {
        return owner.countdowns.size();
    }

    public int compareCells(int row1, int row2, int col) {
        if (col == 0) {
            return super.compareCells(row1, row2, col);
        }
        Countdown d1 = (Countdown) owner.countdowns.get(row1);
        Countdown d2 = (Countdown) owner.countdowns.get(row2);
        if (col == 1) {
            // Comparing raw millis keeps chronological order whatever the date format.
            return Long.valueOf(d1.startTime).compareTo(d2.startTime);
        } else if (col == 2) {
            return Long.valueOf(d1.targetTime).compareTo(d2.targetTime);
        } else if (col == 3) {
            // Progress is computed at compare time, so the status ordering shifts as time passes.
            return Double.valueOf(d1.progressPercent()).compareTo(d2.progressPercent());
        } else {
            return super.compareCells(row1, row2, col);
        }
    }

    public void refresh() {
        notifyChanged();
        fireTableDataChanged();
        notifyUnchanged();
    }

    public int getColumnWidth(int col) {
        if (col >= 0 && col < columnWidths.length) {
            return columnWidths[col];
        } else {
            return -1;
        }
    }

    public String getColumnName(int nr) {
        if (nr >= 0 && nr < columnNames.length) {
            return columnNames[nr];
        } else {
            return "Bad column " + nr;
        }
    }

    public int getColumnCount() {
        return columnNames.length;
    }
}
