/*
 * Menu action that hides only the legend's header row holding the menu button; showLegend shows it
 * again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideLegendTitleListener implements ActionListener {
	final LegendMenuListener owner;
	HideLegendTitleListener(LegendMenuListener owner){
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent evt) {
		owner.legendPanel.headerPanel.setVisible(false);
	}
}
