/*
 * Shifts the y range down by 5% of its height through panByFraction, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanUpAction extends AbstractAction {
	final PlotPanel plot;
	PanUpAction(PlotPanel plot){ this.plot = plot; }
	@Override public void actionPerformed(ActionEvent _e) {
		this.plot.axes.panByFraction(0, 0.05);
		this.plot.repaint();
	}
}
