/*
 * Menu action that rebuilds the legend through showLegend, which also makes a hidden header or
 * panel visible again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateLegendListener implements ActionListener {
	final LegendMenuListener owner;
	UpdateLegendListener(LegendMenuListener owner){
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent evt) {
		owner.legendPanel.showLegend();
	}
}
