/*
 * Removes the shared tray icon and cancels the frame's timer, then clears the static icon so a
 * repeat click does nothing; any exception is printed, not thrown.
 */
package unnamed;

import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrayRemoveListener implements ActionListener {
	final WatchFrame frame;

	TrayRemoveListener(WatchFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(final ActionEvent e) {
		try {
			if (WatchFrame.trayIcon != null) {
				SystemTray.getSystemTray().remove(WatchFrame.trayIcon);
				frame.timer.cancel();

				WatchFrame.trayIcon = null;
			}
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}
}
