/*
 * Posted by ThumbnailTask through EventQueue.invokeLater, so the loaded image becomes the menu
 * item's icon on the event thread.
 */
package unnamed;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

class IconUpdater implements Runnable {
	final BufferedImage image;
	final ThumbnailTask loader;

	IconUpdater(ThumbnailTask loader,BufferedImage image) {
		this.loader=loader;
		this.image=image;
	}

	public void run() {
		this.loader.menuItem.setIcon(new ImageIcon(image));
	}
}
