/*
 * Moves the clicked tab one slot left after saving all documents; at the first slot TabBar.moveTab
 * leaves the order unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveTabLeftListener implements ActionListener {
	final TabButton tab;

	MoveTabLeftListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		tab.tabBar.moveTab(tab.document, -1);
	}
}
