/*
 * Popup menu rebuilt each time it is shown, based on the table's current selection. It offers a
 * "define test action" item only when exactly one row is selected.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ActionPopupMenu extends JPopupMenu {
	final TablePanel actions;
	final MainFrame frame;

	ActionPopupMenu(MainFrame frame, TablePanel actions) {
		super();
		this.frame = frame;
		this.actions = actions;
	}

	@Override
	public final void show(Component invoker, int x, int y) {
		// Without clearing, items added by earlier showings would pile up.
		this.removeAll();
		List keyEventRows = actions.getSelectedItems();
		if (keyEventRows.size() == 1) {
			JMenuItem printHello1 = new JMenuItem("define test action");
			add(printHello1);
			printHello1.addActionListener( new DefineTestActionListener(this, keyEventRows));
		}
		super.show(invoker, x, y);
	}
}
