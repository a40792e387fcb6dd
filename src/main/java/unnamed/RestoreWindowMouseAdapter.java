/*
 * On a click, restores the main window from minimized to normal, shows it and brings it to the
 * front. It then moves the window so it stays within the screen.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RestoreWindowMouseAdapter extends MouseAdapter {
	final AppContext manager;

	RestoreWindowMouseAdapter(AppContext manager) {
		this.manager = manager;
	}

	public void mouseClicked(MouseEvent e) {
		manager.setState(java.awt.Frame.NORMAL);
		manager.setVisible(true);
		manager.toFront();
		WindowPlacement.keepWithinScreen(AppContext.mainFrame);
	}
}
