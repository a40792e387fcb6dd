/*
 * Menu action that opens the chart's data editor, reaching the chart through the legend menu
 * listener that created it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditSeriesListener implements ActionListener {
	final LegendMenuListener owner;
	EditSeriesListener(LegendMenuListener owner){
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent evt) {
		owner.chart.showDataEditor();		
	}
}
