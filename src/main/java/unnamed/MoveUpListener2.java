/*
 * Receives the move-up menu item's action, keeping a reference to the popup listener that created
 * it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener2 implements ActionListener {
	final ScreenshotPopupListener owner;

	MoveUpListener2(ScreenshotPopupListener x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
	}
}
