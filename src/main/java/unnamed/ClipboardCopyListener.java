/*
 * Copies the screenshot image held by the owning popup listener to the clipboard when its menu
 * item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClipboardCopyListener implements ActionListener {
	final ScreenshotPopupListener owner;

	ClipboardCopyListener(ScreenshotPopupListener x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent ev) {
		Clipboard2.copyImage(owner.image);
	}
}
