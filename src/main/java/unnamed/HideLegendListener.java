/*
 * Menu action that hides the whole legend panel; it stays hidden until showLegend makes it visible
 * again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideLegendListener implements ActionListener {
	final LegendMenuListener owner;
	HideLegendListener(LegendMenuListener owner){
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent evt) {
		owner.legendPanel.setVisible(false);
	}
}
