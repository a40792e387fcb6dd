/*
 * Mouse handler for the results table. A popup trigger opens the context menu, and a plain press
 * with exactly one row selected shows that result.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseHandler extends MouseAdapter {
	final ResultsPanel panel;

	TableMouseHandler(ResultsPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		// The popup trigger is checked on both press and release because Swing platforms differ on
		// which event carries it.
		if (e.isPopupTrigger()) {
			panel.showPopupMenu(e);
		} else if (panel.table.getSelectedRowCount() == 1) {
			// Maps the selected view row through the panel's sorter to a model index. A negative
			// index is ignored.
			int indx = panel.sorter.toModelRow(panel.table
					.getSelectedRow());
			if (indx < 0)
				return;
			SourceLocation location = panel.tableModel.getResultAt(indx);
			panel.showResult(location);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			panel.showPopupMenu(e);
		}
	}
}
