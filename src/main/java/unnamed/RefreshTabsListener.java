/*
 * Redraws the status icon of the clicked tab only; the other tabs keep their current icons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTabsListener implements ActionListener {
	final TabButton tab;

	RefreshTabsListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.updateIcon();
	}
}
