/*
 * Opens the popup's screenshot in an image editor window; any exception while creating it is
 * printed, not rethrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditScreenshotListener implements ActionListener {
	final ScreenshotPopupListener owner;

	EditScreenshotListener(ScreenshotPopupListener x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			new ImageEditor(owner.image, null, "Screenshot edit");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
