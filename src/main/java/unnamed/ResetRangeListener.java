package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action that only calls showLegend on the plot.
 */
class ResetRangeListener implements ActionListener {
	final PlotPanel plot;
	ResetRangeListener(PlotPanel plot){ this.plot = plot; }
	public void actionPerformed(ActionEvent e) {
		plot.showLegend();
	}
}
