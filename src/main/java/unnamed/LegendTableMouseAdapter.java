/*
 * Opens the series table's popup menu on the platform popup trigger, checking both press and
 * release because platforms raise the trigger on different events.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LegendTableMouseAdapter extends MouseAdapter {
	final SeriesTablePanel panel;

	LegendTableMouseAdapter(SeriesTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent me) {
		if (me.isPopupTrigger()) {//Mac mouse down/MS mouse release
			panel.showPopupMenu(panel.tablePanel.getTable(), me);
		}
	}
	@Override
	public void mouseReleased(MouseEvent me) {
		if (me.isPopupTrigger()) {
			panel.showPopupMenu(panel.tablePanel.getTable(), me);
		}
	}
}
