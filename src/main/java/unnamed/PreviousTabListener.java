/*
 * Selects the tab to the left of the bar's selected tab, which need not be the tab whose menu was
 * used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousTabListener implements ActionListener {
	final TabButton tab;

	PreviousTabListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.selectPrevious();
	}
}
