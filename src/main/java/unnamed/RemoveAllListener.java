/*
 * Empties the capture window's image panel and its images collection together, then refreshes the
 * panel so the removed buttons disappear.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllListener implements ActionListener {
	final ScreenshotPopupListener owner;

	RemoveAllListener(ScreenshotPopupListener x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.imagePanel.removeAll();
		owner.owner.imagePanel.updateUI();
		owner.owner.images.clear();
	}
}
