/*
 * Rebuilds its items each time it is shown, from the columns that the selector reports as selected
 * in the table. The view and hide entries act on all selected columns. The sort, statistics and
 * split entries are added only when exactly one column is selected. Every listener receives this
 * menu and the same column list, and reaches the table through the menu.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

// popup des colonnes sélectionnées
final class ColumnPopupMenu extends JPopupMenu {
	final ListTableModel2 selector;
	final JTable table;
	final RowMapper model;
	final RowMapper secondModel;

	ColumnPopupMenu(ListTableModel2 selector, JTable table, RowMapper model, RowMapper secondModel) {
		this.selector = selector;
		this.table = table;
		this.model = model;
		this.secondModel = secondModel;
	}
		
	public final void show(Component invoker, int x, int y) {
		final List columns = selector.getSelectedItems(table, model);
	
		// Clearing first stops items from an earlier showing from piling up.
		this.removeAll();
		// With nothing selected, the menu shows a single plain label and no actions.
		if(columns.isEmpty()) {
			this.add("No selected column");
			super.show(invoker, x, y);
			return;
		}
	
		// Both listeners share the column list captured for this showing, so they act on the
		// columns selected when the menu opened.
		JMenuItem viewItem = new JMenuItem("View selected columns"); this.add(viewItem);
		viewItem.addActionListener(new ViewColumnsListener(this, columns));
		
		JMenuItem unviewItem = new JMenuItem("Hide selected columns"); this.add(unviewItem);
		unviewItem.addActionListener(new HideColumnsListener(this, columns));
		
		if(columns.size() == 1) {
			this.addSeparator();
		
			JMenuItem asort = new JMenuItem("Sort ascending", Icons.blackGemIcon); this.add(asort);
			asort.addActionListener(new SelectRowAction(this, columns));

			JMenuItem dsort = new JMenuItem("Sort descending", Icons.downChevronIcon); this.add(dsort);
			dsort.addActionListener(new DeselectRowAction(this, columns));
					
			this.addSeparator();
			
			JMenuItem stats = new JMenuItem("Statistics & plot", Icons.statisticsIcon); this.add(stats);
			stats.addActionListener(new ApplyRowAction(this, columns));
					
			JMenuItem split = new JMenuItem("Split as tree"); this.add(split);
			split.addActionListener(new SplitValuesAction(this, columns));
		}
		
		super.show(invoker, x, y);
	}
}
