/*
 * Builds, on each click, a popup listing every column name of the model so the user can pick the
 * horizontal axis for a scatter plot of this listener's column. Each menu item gets a
 * ScatterPlotListener that reads back this object's model, column, name and window.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class ColumnMenuListener implements ActionListener {
    final RowMapper model;
    final int column;
    final String columnName;
    final Window parentWindow;
    final JButton button;

    ColumnMenuListener(RowMapper model, int column, String columnName, Window parentWindow, JButton button) {
        this.model = model;
        this.column = column;
        this.columnName = columnName;
        this.parentWindow = parentWindow;
        this.button = button;
    }

	public void actionPerformed(ActionEvent e) {
		JPopupMenu columnMenu = new JPopupMenu();
		columnMenu.add("<html><body><small>Plot as function of column :");
		int i = 0;
		for(String s : (List<String>) model.getColumnNames()) {
			// The position is copied into a fresh local on each pass, so each item's listener
			// keeps the position of its own name in the list.
			int index = i; i++;
			JMenuItem item = new JMenuItem(s); columnMenu.add(item);
			item.addActionListener(new ScatterPlotListener(this, index, s));
		}
		// The popup opens 20 pixels below the button's top-left corner.
		columnMenu.show(button, 0, 20);
	}
}
