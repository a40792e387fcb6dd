/*
 * Keeps only the clicked tab: after saving all documents it closes every tab, then reopens this
 * tab's document through the main window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeepOnlyTabListener implements ActionListener {
	final TabButton tab;

	KeepOnlyTabListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		tab.tabBar.closeAllTabs();
		AppContext.getMainWindow().openNode(tab.document, true);
	}
}
