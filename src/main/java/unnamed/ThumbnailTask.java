/*
 * Background thread that reads a subsampled image of the file at the given size and hands it to
 * IconUpdater on the event queue. A null image or any exception leaves the menu item unchanged,
 * and an exception is only printed.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JMenuItem;

final class ThumbnailTask extends Thread {
	final File file;
	final int size;
	final JMenuItem menuItem;

	ThumbnailTask(File file, int size, JMenuItem menuItem) {
		this.file = file;
		this.size = size;
		this.menuItem = menuItem;
	}

	@Override
	public void run() {
		BufferedImage tn = null;
		try {
			tn = ImageUtil.readSubsampled(new FileInputStream(file), file.getAbsolutePath(), size);
			if (tn == null) {
				return;
			}
			EventQueue.invokeLater(new IconUpdater(this, tn));
			menuItem.revalidate();

		} catch (Exception e) {
			System.out.println("MiniPicView(" + file + "): " + e.getMessage());
		}

	}
}
