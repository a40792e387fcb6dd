/*
 * Hands the check item's selected state to the plot's setLogX, then repaints the plot so the new
 * setting is drawn.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class LogXToggleListener implements ActionListener {
	final JCheckBoxMenuItem item;
	final PlotPanel plot;
	LogXToggleListener(PlotPanel plot, JCheckBoxMenuItem item){ this.plot = plot; this.item = item; }
	public void actionPerformed(ActionEvent e) {
		plot.setLogX(item.isSelected());
		plot.repaint();
	}
}
