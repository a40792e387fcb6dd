/*
 * Opens the plot's data editor through showDataEditor; no zoom or fit is done here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomFitListener implements ActionListener {
	final PlotPanel plot;
	ZoomFitListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.showDataEditor();
	}
}
