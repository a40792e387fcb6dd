/*
 * Saves all documents, then closes every tab, which also closes all completions and clears the
 * workspace's current source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllTabsListener implements ActionListener {
	final TabButton tab;

	RemoveAllTabsListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		tab.tabBar.closeAllTabs();
	}
}
