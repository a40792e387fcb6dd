package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the theme editor: one key and its value per row, sorted by key. A value edited in the
 * table goes into the dialog's theme and is applied once the table's event is done.
 */
class ThemeTableModel extends FilterableTableModel {

	private final ThemeEditorDialog owner;
	private final List<String> keys = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	ThemeTableModel(ThemeEditorDialog owner, Map<String, Object> entries) {
		this.owner = owner;
		setRows(entries);
	}

	private void setRows(Map<String, Object> entries) {
		keys.clear();
		values.clear();
		for (Map.Entry<String, Object> e : entries.entrySet()) {
			keys.add(e.getKey());
			values.add(e.getValue());
		}
	}

	/** Reloads the rows from the theme's current values, after a reset or a preset. */
	public void refreshRows() {
		setRows(new java.util.TreeMap<String, Object>(owner.theme.getCurrentValues()));
		fireTableDataChanged();
	}

	public int getRowCount() {
		return keys.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		return column == 0 ? "Key" : "Value";
	}

	public Class getColumnClass(int column) {
		return column == 0 ? String.class : Object.class;
	}

	public Object getValueAt(int row, int column) {
		return column == 0 ? keys.get(row) : values.get(row);
	}

	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int row, int column) {
		if (column != 1) return;
		values.set(row, value);
		owner.theme.put(keys.get(row), value);
		// applied after the table's own mouse event: the new UI replaces the table's while its handler runs
		javax.swing.SwingUtilities.invokeLater(() -> ThemeManager.getInstance().apply());
		fireTableRowsUpdated(row, row);
	}
}
