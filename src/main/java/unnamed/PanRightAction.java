/*
 * Shifts the x range down by 5% of its width through panByFraction, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanRightAction extends AbstractAction {
	final PlotPanel plot;
	PanRightAction(PlotPanel plot){ this.plot = plot; }
	@Override public void actionPerformed(ActionEvent _e) {
		this.plot.axes.panByFraction(0.05, 0);
		this.plot.repaint();
	}
}
