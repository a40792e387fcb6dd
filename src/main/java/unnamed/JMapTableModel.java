package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Table model for the class histogram printed by jmap.
 */
public final class JMapTableModel extends
		FilterableTableModel {
	/**
	 * Counts completed updates. Each update adds one extra column.
	 */
	private int generation = 0;
	private String[] columnNames = { "no", "instances", "bytes", "class name" };
	private int[] columnWidths = { 4, 4, 6, 45 };

	final List rows = new ArrayList();

	boolean inTable = false;
	String totalLine = "";

	/**
	 * Stdout is parsed into rows on its own thread, and stderr is forwarded to the console, so
	 * neither pipe fills up and stalls the process. Returns once all of stdout is read into rows.
	 */
	public JMapTableModel(Process pp) throws InterruptedException {
		Thread reader = new JMapOutputReader(this, pp.getInputStream());
		reader.start();
		new StreamGobbler(pp.getErrorStream(), AppContext.getApplication()
				.getOutputPanel().document.createPrintStream(true), "JMap")
				.start();
		reader.join();
	}

	/**
	 * Merges a fresh snapshot by class name. Matches are merged, unknown classes are appended, and
	 * rows missing from the snapshot are passed to reset(). other's rows are cleared afterwards.
	 */
	public void update(JMapTableModel other) {
		notifyChanged();
		System.out.println("previous: " + rows.size());
		System.out.println("actual: " + other.rows.size());

		// index lines by name
		Map index = new HashMap();
		for (Iterator i = rows.iterator(); i.hasNext();) {
			HistoRow h = (HistoRow) i.next();
			index.put(h.className, h);
			// Cleared here so that only rows matched in the new snapshot end up marked.
			h.changed = false;
		}

		int new_ = 0;
		int old = 0;

		for (Iterator i = other.rows.iterator(); i.hasNext();) {
			HistoRow h = (HistoRow) i.next();
			HistoRow c = (HistoRow) index.get(h.className);
			if (c != null) {
				c.update(h);
				c.changed = true;
			} else {
				// A new class is copied with the current generation.
				c = HistoRow.copyShifted(h, generation);
				rows.add(c);
				c.changed = true;
				new_++;
			}
		}

		for (Iterator i = rows.iterator(); i.hasNext();) {
			HistoRow h = (HistoRow) i.next();
			if (!h.changed) {
				h.reset();
				old++;
			}
		}

		System.out.println("new " + new_ + ", old: " + old);
		generation++;
		refreshView();
		index.clear();
		other.resetState();
	}

	/**
	 * Lines before the first "----" line are header. After it, the "Total" line is kept and every
	 * other line is parsed, and lines that fail are logged and skipped. inTable never goes back to
	 * false.
	 */
	public void addLine(String line) {
		if (inTable) {
			if (line.startsWith("Total")) {
				totalLine = line;
			} else {
				try {
					rows.add(HistoRow.parse(line));
				} catch (Exception e) {
					System.out.println("Can't parse jmap: " + line);
					AppContext.getApplication().getOutputPanel().document.appendError(line);
				}
			}
		} else {
			inTable = line.startsWith("----");
		}
	}


	public void resetState() {
		rows.clear();
	}
	
	
	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		// Four fixed columns plus one per completed update.
		return columnNames.length + generation;
	}
	

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex < 0)
			return "bad row:" + rowIndex;
		if(rowIndex >= rows.size())
			return "bad row:" + rowIndex;
		HistoRow row = (HistoRow) rows.get(rowIndex);
		if(columnIndex == 0){
			return row.rank; 
		} else if (columnIndex == 1){
			return row.instances;
		} else if (columnIndex == 2){
			return formatBytes(row.bytes);
		} else if (columnIndex == 3){
			return row.className;
		} else {
			// Extra columns read history from index 0, and "?" marks a row without that
			// entry.
			columnIndex = columnIndex - 4;
			return columnIndex < row.history.size() ? row.history
					.get(columnIndex) : "?";
		}
	}
	

	/* (non-Javadoc)
	 * @see unnamed.FilterableTableModel#compareCells(int, int, int)
	 */
	public int compareCells(int r1, int r2, int col) {
		if(col == 2){
			HistoRow row1 = (HistoRow) rows.get(r1);
			HistoRow row2 = (HistoRow) rows.get(r2);
			// Compared numerically, because the column shows formatted text that would sort as
			// strings.
			return new Integer(row1.bytes).compareTo(new Integer(row2.bytes));
		}else{
			return super.compareCells(r1, r2, col);
		}
	}

	public void refreshView(){
		fireTableDataChanged();
		notifyUnchanged();
	}

	static DecimalFormat sizeFormat = new DecimalFormat("0.0");

	/**
	 * Decimal units with strict thresholds: 1000 gives "1000 B", 1500 gives "1.5 kB", 2500000
	 * gives "2.5 MB".
	 */
	public static String formatBytes(long bytes) {
		if (bytes > 1000000000)
			return sizeFormat.format(bytes / 1000000000.0) + " GB";
		if (bytes > 1000000)
			return sizeFormat.format(bytes / 1000000.0) + " MB";
		if (bytes > 1000)
			return sizeFormat.format(bytes / 1000.0) + " kB";
		return "" + bytes + " B";
	}

	/* (non-Javadoc)
	 * @see unnamed.FilterableTableModel#getColumnName(int)
	 */
	public String getColumnName(int col) {
		if (col < 0 || col >= columnNames.length) {
			// Column 4 is "inst diff 1".
			return "inst diff " + (col - columnNames.length + 1);
		}
		return columnNames[col];
	}

	/* (non-Javadoc)
	 * @see unnamed.FilterableTableModel#getColumnWidth(int)
	 */
	public int getColumnWidth(int col) {
		// Returns the width for col, or 4 outside the array.
		return (col < 0 || col >= columnWidths.length) ? 4 : columnWidths[col];
	}

}
