/*
 * Saves all documents, then closes the clicked tab; TabBar.closeTab then opens a neighbouring tab
 * if any remain.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveTabListener implements ActionListener {
	final TabButton tab;

	RemoveTabListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		tab.tabBar.closeTab(tab.document);
	}
}
