/*
 * Opens a one-item "edit style..." popup just under a legend line sample when it is clicked; the
 * item's listener receives this object to reach the series and legend.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class LegendSeriesMouseListener extends MouseAdapter {
	final Plottable series;
	final JLabel label;
	final LegendPanel legendPanel;
	LegendSeriesMouseListener(LegendPanel legendPanel, Plottable plottable, JLabel line){
		this.legendPanel = legendPanel;
		this.series = plottable;
		this.label = line;
	}
	public void mouseClicked(MouseEvent evt) {
		JPopupMenu menu = new JPopupMenu();
		{
			JMenuItem menuItem = new JMenuItem("edit style...");
			menu.add(menuItem);
			menuItem.addActionListener(new EditDialogListener(this));
		}
		menu.show(label, 0, 10);
	}
}
