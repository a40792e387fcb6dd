/*
 * Calls the plot's zoomToFit rather than any zoom-in step.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomInAction extends AbstractAction {
	final PlotPanel plot;
	ZoomInAction(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		this.plot.zoomToFit();
	}
}
