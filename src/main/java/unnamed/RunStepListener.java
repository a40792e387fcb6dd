/*
 * On each action, refreshes the font browser reached through the toolbar.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunStepListener implements ActionListener {
	final FontToolbar toolbar;
	final FontChooser2 browser;
	RunStepListener(FontToolbar toolbar, FontChooser2 browser) {
		this.toolbar = toolbar;
		this.browser = browser;
	}
	@Override public final void actionPerformed(ActionEvent e) {
		toolbar.browser.refresh();
	}
}
