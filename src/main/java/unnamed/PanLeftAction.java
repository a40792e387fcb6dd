/*
 * Pans by -0.05 of the x range, or by -0.25 with Shift held. Because panByFraction subtracts the
 * step, both x ends grow. The plot is then repainted.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PanLeftAction extends AbstractAction {
	final PlotPanel plot;
	PanLeftAction(PlotPanel plot){ this.plot = plot; }
	@Override public void actionPerformed(ActionEvent event) {
		if(SwingUtils.isShiftPressed(event)) {
			this.plot.axes.panByFraction(-0.25, 0);
		}
		else {
			this.plot.axes.panByFraction(-0.05, 0);
		}
		this.plot.repaint();
	}
}
