package unnamed;

import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the icon out of the system tray and stops the frame's timer.
 */
class TrayRemoveListener implements ActionListener {
	final MainFrame frame;

	TrayRemoveListener(MainFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(final ActionEvent e) {
		try {
			if (MainFrame.trayIcon != null) {
				SystemTray.getSystemTray().remove(MainFrame.trayIcon);
				// A cancelled java.util.Timer cannot take new tasks, so this stop is final.
				frame.timer.cancel();

				// Clearing the field makes any later click a no-op.
				MainFrame.trayIcon = null;
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}
}
