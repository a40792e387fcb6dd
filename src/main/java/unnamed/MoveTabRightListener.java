/*
 * Moves the clicked tab one slot right after saving all documents; at the last slot TabBar.moveTab
 * leaves the order unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveTabRightListener implements ActionListener {
	final TabButton tab;

	MoveTabRightListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		tab.tabBar.moveTab(tab.document, 1);
	}
}
