/*
 * Persists the auto-start checkbox: each action event writes the box's current selected state as a
 * boolean into the user-root Preferences node.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;

class AutoStartListener implements ActionListener {

    final JCheckBox autoStartBox;
    final CountdownFrame owner;

    AutoStartListener(CountdownFrame countdownFrame, JCheckBox autoStart) {
        this.owner = countdownFrame;
        this.autoStartBox = autoStart;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Preferences.userRoot().putBoolean("tide_countdown_autostart", autoStartBox.isSelected());
    }
}
