/*
 * Calls SettingsStore.setFlag(false) on each action; any exception is printed and otherwise
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener3 implements ActionListener {
	final FontToolbar toolbar;
	final FontChooser2 browser;
	ToggleListener3(FontToolbar toolbar, FontChooser2 browser) {
		this.toolbar = toolbar;
		this.browser = browser;
	}
	@Override public void actionPerformed(ActionEvent e) {
		try { SettingsStore.setFlag(false); } catch(Exception ignore) { ignore.printStackTrace(); }
	}
}
