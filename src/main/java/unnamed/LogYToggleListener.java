/*
 * Hands the check item's selected state to the plot's setLogY, then repaints the plot so the new
 * setting is drawn.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class LogYToggleListener implements ActionListener {
	final JCheckBoxMenuItem item;
	final PlotPanel plot;
	LogYToggleListener(PlotPanel plot, JCheckBoxMenuItem item){ this.plot = plot; this.item = item; }
	public void actionPerformed(ActionEvent e) {
		plot.setLogY(item.isSelected());
		plot.repaint();
	}
}
