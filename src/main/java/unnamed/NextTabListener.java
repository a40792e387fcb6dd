/*
 * Selects the tab to the right of the bar's selected tab, which need not be the tab whose menu was
 * used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextTabListener implements ActionListener {
	final TabButton tab;

	NextTabListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.selectNext();
	}
}
