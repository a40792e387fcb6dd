/*
 * Saves all documents, then moves the clicked tab to the first slot by shifting it left by its
 * current index.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFirstTabListener implements ActionListener {
	final TabButton tab;

	SetFirstTabListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		tab.tabBar.moveTabToFront(tab.document);
	}
}
