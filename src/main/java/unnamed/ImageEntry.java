/*
 * Pairs a button with the image it stands for, both fixed once set.
 */
package unnamed;

import java.awt.image.BufferedImage;

import javax.swing.JButton;

class ImageEntry {
	private final JButton button;
	final BufferedImage image;

	ImageEntry(JButton btn, BufferedImage img) {
		button = btn;
		image = img;
	}
}
