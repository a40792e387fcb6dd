/*
 * Calls the plot's fitToData with false; nothing else happens in this action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowLegendOffListener implements ActionListener {
	final PlotPanel plot;
	ShowLegendOffListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.fitToData(false);
	}
}
