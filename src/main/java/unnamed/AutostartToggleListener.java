/*
 * Saves the autostart checkbox state to the user root preferences node under the key
 * tide_eye_autostart on each click, storing isSelected as it is at that moment.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;

class AutostartToggleListener implements ActionListener {
	final WatchFrame frame;
	final JCheckBox autostartBox;

	AutostartToggleListener(WatchFrame frame, JCheckBox autostartBox) {
		this.frame = frame;
		this.autostartBox = autostartBox;
	}

	public void actionPerformed(final ActionEvent e) {
		final Preferences prefs = Preferences.userRoot();
		prefs.putBoolean("tide_eye_autostart", autostartBox.isSelected());
	}
}
