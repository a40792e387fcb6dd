/*
 * Starts one background ThumbnailTask per file to load a menu item's icon; directories are
 * skipped.
 */
package unnamed;

import java.io.File;

import javax.swing.JMenuItem;

public final class ThumbnailLoader {
	public static void loadThumbnail(JMenuItem menuItem, File file, int size) {
		if (file.isDirectory()) {
			return;
		}
		Thread thread = new ThumbnailTask(file, size, menuItem);
		thread.start();

	}
}
