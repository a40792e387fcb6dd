/*
 * Calls the plot's fitToData with true; nothing else happens in this action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowLegendOnListener implements ActionListener {
	final PlotPanel plot;
	ShowLegendOnListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.fitToData(true);
	}
}
