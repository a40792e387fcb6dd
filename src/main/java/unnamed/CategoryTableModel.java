/*
 * Shows a modal dialog listing the category names from MessageStore's relevant and ignored sets in
 * a filterable two-column table. The private constructor copies both sets into CategoryRow entries
 * once. showDialog wraps a new model in a RowMapper, binds it to a JTable with a FilterPanel
 * above, and cleans up after the dialog closes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class CategoryTableModel extends FilterableTableModel
{
	private final List entries = new ArrayList();
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
		{
		// Reads the row fields directly, giving the same mapping as CategoryRow.getValue: 0 the
		// flag, 1 the name, otherwise "?".
		if (columnIndex==0)
			return ((CategoryRow)entries.get(rowIndex)).relevant;
		if (columnIndex==1)
			return ((CategoryRow)entries.get(rowIndex)).category;
		return "?";
		}
		
	@Override
	public int getRowCount()
		{
		return entries.size();
		}
	
	@Override
	public int getColumnCount()
		{
		return 2;
		}
		
	private static final String[] columnNames = {"Relevant", "Category"};
	@Override
	public String getColumnName(int columnIndex)
		{
		// Out-of-range indices, including negative ones, get "??" instead of an array exception.
		if (columnIndex >= 0 && columnIndex < columnNames.length)
			return columnNames[columnIndex];
		return "??";
		}
		
	/**
	 * Per-column numbers returned by getColumnWidth. Any other index gets -1.
	 */
	private static final int[] colWidths = { 2 , 40 };
	@Override
	public int getColumnWidth(int columnIndex)
		{
		if (columnIndex >= 0 && columnIndex < colWidths.length)
			return colWidths[columnIndex];
		else
			return -1;
		}
	
	void clearEntries()
		{
		entries.clear();
		}
	
	// create and load
	private CategoryTableModel()
		{
		// Relevant names are marked relevant and ignored names are not, both at level -1. A name in
		// both sets gets two rows.
		HashSet hidden = MessageStore.getInstance().getRelevantNames();
		for(String h: (HashSet<String>)hidden)
			entries.add(new CategoryRow(h, -1, true));
			
		HashSet ignored = MessageStore.getInstance().getIgnoredNames();
		for(String h: (HashSet<String>)ignored)
			entries.add(new CategoryRow(h, -1, false));
		}
		
		
	public static void showDialog(JFrame owner)
		{
		JDialog dlg = new JDialog(owner, "Rated Messages Categories", true);
		dlg.setSize(600,600);
		dlg.setLocationRelativeTo(owner);
		WindowPlacement.keepWithin((Component) owner, (Component) dlg);
		
		CategoryTableModel model = new CategoryTableModel();
		// The table sees the model only through the RowMapper, and the FilterPanel gets the same
		// mapper, so filtering acts on the mapped rows.
		RowMapper mapper = new RowMapper(model);
		JTable table = new JTable(mapper);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		mapper.bindTable(table);
		
		dlg.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
		
		// top bar
		dlg.add(new FilterPanel("Filter: ", null, mapper), BorderLayout.NORTH);
		
		// The dialog is modal, so this call blocks until it is closed; the reset and clearing
		// below run only afterwards.
		dlg.setVisible(true);
		mapper.reset();
		model.clearEntries(); // help gc
		}
		

}
