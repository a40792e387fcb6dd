/*
 * Table model with one row per entry of frame.watches, reading each cell straight from the watch,
 * so the JTable shows changes only after refreshTable fires a data-changed event.
 */
package unnamed;

class WatchTableModel extends FilterableTableModel {
	int columnWidths[] = { 10, 9, 4, 18, 10 };
	final private String columnNames[] = { "Name", "Kind", "Freq", "Target",
			"Last status" };

	final WatchFrame frame;

	public WatchTableModel(WatchFrame frame) {
		this.frame = frame;
	}

	public Object getValueAt(final int row, final int column) {
		final FileWatcher watch = (FileWatcher) frame.watches.get(row);
		if (column == 0) {
			return watch.label;
		}
		if (column == 1) {
			return watch.describe();
		}
		if (column == 2) {
			// frequency is the index the editor saved from a combo over these same labels, so the
			// cell reads "each" followed by that label.
			return "each " + WatchFrame.frequencyLabels[watch.frequency];
		}
		if (column == 3) {
			return watch.getTarget();
		}
		if (column == 4) {
			// A lastAnalysed of 0 or less means the watch was never analysed, so the status cell
			// stays empty.
			return (watch.lastAnalysed > 0) ? (TimeUtils
					.formatRelativeDateTime(watch.lastAnalysed) + ": "
					+ watch.status) : "";
		}
		return "";
	}

	public int getRowCount() {
		return frame.watches.size();
	}

	public void refreshTable() {
		notifyChanged();
		fireTableDataChanged();
		notifyUnchanged();
	}

	@Override
	public int getColumnWidth(final int columnIndex) {
		// Out-of-range indexes return -1 instead of throwing.
		if (columnIndex < 0 || columnIndex >= columnWidths.length) {
			return -1;
		}
		return columnWidths[columnIndex];
	}

	@Override
	public String getColumnName(final int column) {
		if (column < 0 || column >= columnNames.length) {
			return "Bad column " + column;
		}
		return columnNames[column];
	}

	public int getColumnCount() {
		return columnNames.length;
	}
}
