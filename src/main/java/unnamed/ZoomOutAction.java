/*
 * Calls only the plot's zoomOut and does no repainting itself.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomOutAction extends AbstractAction {
	final PlotPanel plot;
	ZoomOutAction(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		this.plot.zoomOut();
	}
}
