/*
 * Applies the opaque check box's new state to the legend panel and calls updateUI so the
 * background change is redrawn.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

class OpaqueToggleListener implements ActionListener {
	final JCheckBoxMenuItem opaqueItem;

	final LegendMenuListener owner;
	OpaqueToggleListener(LegendMenuListener owner, JCheckBoxMenuItem item){
		this.owner = owner;
		this.opaqueItem = item;
	}
	public void actionPerformed(ActionEvent evt) {
		owner.legendPanel.setOpaque(opaqueItem.isSelected());
		owner.legendPanel.updateUI();
	}
}
