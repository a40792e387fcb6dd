/*
 * Copies the check item's state into the axes' fullArea flag, which makes the pixel ranges ignore
 * the margins while it is set, then repaints the plot.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class LegendToggleListener implements ActionListener {
	final JCheckBoxMenuItem item;
	final PlotPanel plot;
	LegendToggleListener(PlotPanel plot, JCheckBoxMenuItem item){ this.plot = plot; this.item = item; }
	public void actionPerformed(ActionEvent e) {
		plot.axes.fullArea = item.isSelected();
		plot.repaint();
	}
}
