/*
 * Clears the frame's static instance and, when a tray icon is installed, removes it from the
 * system tray, cancels the frame's timer and drops the icon reference; exceptions are printed and
 * swallowed.
 */
package unnamed;

import java.awt.SystemTray;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrayRemoveListener2 implements ActionListener {

    final CountdownFrame owner;

    TrayRemoveListener2(CountdownFrame countdownFrame) {
        this.owner = countdownFrame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            CountdownFrame.instance = null;
            if (CountdownFrame.trayIcon != null) {
                SystemTray.getSystemTray().remove(CountdownFrame.trayIcon);
                owner.timer.cancel();
                CountdownFrame.trayIcon = null;
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
