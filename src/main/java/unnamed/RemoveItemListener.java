/*
 * Removes one screenshot: its button from the capture window's panel and its image from the images
 * collection, then refreshes the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveItemListener implements ActionListener {
	final ScreenshotPopupListener owner;

	RemoveItemListener(ScreenshotPopupListener x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.imagePanel.remove(owner.button);
		owner.owner.imagePanel.updateUI();
		owner.owner.images.remove(owner.image);
	}
}
