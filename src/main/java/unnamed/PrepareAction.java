/*
 * Calls only the plot's zoomIn; nothing else is changed or repainted here.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrepareAction extends AbstractAction {
	final PlotPanel plot;
	PrepareAction(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		this.plot.zoomIn();
	}
}
