/*
 * Asks the owner to show its popup for a mouse press or release that is the popup trigger, since
 * platforms differ on which of the two it is.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter5 extends MouseAdapter {
	final FilterPanel owner;

	PopupMouseAdapter5(FilterPanel x) {
		owner = x;
	}

	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			owner.showPopup(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			owner.showPopup(e);
		}
	}
}
