/*
 * Passes the popup's screenshot and its capture window to ChildWindow.show when the file menu item
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveToFileListener implements ActionListener {
	final ScreenshotPopupListener owner;

	SaveToFileListener(ScreenshotPopupListener x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		ChildWindow.show(owner.image, owner.owner, null);
	}
}
