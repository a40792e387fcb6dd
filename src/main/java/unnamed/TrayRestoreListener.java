package unnamed;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the main frame again and removes the tray icon when the icon is clicked.
 */
class TrayRestoreListener extends MouseAdapter {
    final TrayIcon trayIcon;
    final AppContext frame;

    TrayRestoreListener(AppContext frame, TrayIcon trayIcon) {
        this.frame = frame;
        this.trayIcon = trayIcon;
    }

    /**
     * Any click, single or double, restores the window.
     */
    @Override public final void mouseClicked(MouseEvent e) {
        AppContext.getFrame().setVisible(true);
        // The icon is removed only after the frame is visible again.
        java.awt.SystemTray.getSystemTray().remove(trayIcon);
    }
}
