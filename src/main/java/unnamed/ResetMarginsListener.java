/*
 * Repairs the axis ranges and resets the margins by component width through fixMargins, then
 * repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetMarginsListener implements ActionListener {
	final PlotPanel plot;
	ResetMarginsListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.axes.fixMargins();
		plot.repaint();
	}
}
