/*
 * Turns mouse presses and releases on one tab into activation or its popup menu. A press opens the
 * menu on a popup trigger or when the tab is already selected, and popupTriggered then stops the
 * following release from showing it again or activating the tab.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabMouseListener extends MouseAdapter {
	boolean popupTriggered = false;
	final TabBar tabBar;
	final TabButton tab;

	TabMouseListener(TabButton tab, TabBar tabBar) {
		this.tab = tab;
		this.tabBar = tabBar;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtils.isCtrlPressedInput((InputEvent) e)) {
			tab.activate();
		}

		// show the popup on a popup trigger or a press on the selected tab
		if (e.isPopupTrigger() || tab.tabBar.selectedTab == tab) {
			tab.showPopupMenu(e);
			popupTriggered = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// This covers platforms whose popup trigger fires on release. Otherwise a plain click
		// activates on release, and the flag is cleared for the next press.
		if (e.isPopupTrigger() && !popupTriggered) {
			tab.showPopupMenu(e);
		} else {
			if (!popupTriggered) {
				tab.activate();
			}
		}
		popupTriggered = false;
	}
}
