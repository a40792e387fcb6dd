/*
 * Table model for results, backed by the panel's results list, which refreshRows rebuilds from
 * MarkerStore's per-file entries. Column 0 shows the file and line, column 1 the message, and each
 * of the groupCount further columns one entry of the location's details. Each change is wrapped in
 * notifyChanged and notifyUnchanged around fireTableDataChanged.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class ResultsTableModel extends FilterableTableModel {
	final ResultsPanel panel;
	
	public ResultsTableModel(ResultsPanel panel){
		this.panel = panel;
	}
	
	public void refreshRows() {
		notifyChanged();
		// Holds the store's monitor while copying, so writers that also lock it can't change
		// byFile mid-copy. Rows come out grouped by file, in the map's key order.
		synchronized (MarkerStore.getInstance()) {
			panel.results.clear();
			for (Iterator i = MarkerStore.getInstance().byFile.keySet().iterator(); i
					.hasNext();) {
				String fileName = (String) i.next();
				panel.results.addAll(
						(Collection) MarkerStore.getInstance().byFile
								.get(fileName));
			}
		}
		fireTableDataChanged();
		notifyUnchanged();
	}

	public int getRowCount() {
		return panel.results.size();
	}

	public int getColumnCount() {
		return 2 + panel.groupCount;
	}

	public SourceLocation getResultAt(int indx) {
		return (SourceLocation) panel.results.get(indx);
	}

	/**
	 * Also removes from MarkerStore
	 * 
	 * @param rows
	 *            a List of SourceLocation objects to be removed
	 */
	public void removeResults(List rows) {
		notifyChanged();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			SourceLocation location = (SourceLocation) i.next();
			MarkerStore.getInstance().removeEntry(location);
		}
		// The entries are dropped from the store first, then from the displayed list, so both stay
		// in step.
		panel.results.removeAll(rows);
		fireTableDataChanged();
		notifyUnchanged();
	}

	/**
	 * Implements the underlying model
	 */
	public Object getValueAt(int row, int col) {
		if (row < 0)
			return "bad row:" + row;
		if(row >= panel.results.size())
			return "bad row:" + row;
		SourceLocation location = (SourceLocation) panel.results.get(row);
		if (col == 0) {
			String flname = panel.showLabels ? location.file.getLabel() : location.file
					.getLabel();
			String s = "";
			// Locations that are not SourceFiles, or whose file can't be written, get a read-only
			// suffix. The short form is used when labels are shown.
			if (!(location.file instanceof SourceFile && ((SourceFile) location.file).file.canWrite())) {
				s = panel.showLabels ? " (R)" : " (Read-only)";
			}
			return flname + (location.line >= 0 ? (":" + location.line) : "") + s;
		}
		if (col == 1)
			return (location.message.length() > 0 ? location.message : "");
		// Column 2 maps to details index 0. Columns past the location's details show empty.
		if (col - 2 < location.details.size())
			return location.details.get(col - 2);
		return "";
	}

	public String getColumnName(int indx) {
		// An out-of-range index n is named "group n-1"; for example, index 3 gives "group 2".
		if (indx < 0 || indx >= ResultsPanel.COLUMN_NAMES.length)
			return "group " + (indx - 1);
		return ResultsPanel.COLUMN_NAMES[indx];
	}

	public int getColumnWidth(int col) {
		if (col < 0 || col >= ResultsPanel.COLUMN_WIDTHS.length)
			return 10;
		return ResultsPanel.COLUMN_WIDTHS[col];
	}

	public int compareCells(int r1, int r2, int col) {
		if (col == 0) {
			SourceLocation loc1 = (SourceLocation) panel.results.get(r1);
			SourceLocation loc2 = (SourceLocation) panel.results.get(r2);
			int c = loc1.file.getLabel()
					.compareTo(loc2.file.getLabel());
			if (c != 0)
				return c;
			// For rows in the same file, compareDoubles gets loc2 before loc1, so line order runs
			// opposite to the argument order used for labels.
			return compareDoubles(loc2.line, loc1.line); // reverted, files sorted
													// by line
		}
		if (col == 1) {
			SourceLocation loc1 = (SourceLocation) panel.results.get(r1);
			SourceLocation loc2 = (SourceLocation) panel.results.get(r2);
			return loc1.message.compareTo(loc2.message);
		}
		return super.compareCells(r1, r2, col);
	}
}
