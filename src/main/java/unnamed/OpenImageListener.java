/*
 * Reads the image file selected in the owning context menu's browser and opens it in an image
 * editor titled with the name and parent folder, for example "a.png in /pics".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

class OpenImageListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		try {
			// ImageIO.read returns null, not an exception, for formats it can't decode. Only a
			// thrown exception leads to the error box.
			BufferedImage img = ImageIO.read(menu.browser.file);
			new ImageEditor(img, menu.browser.file, menu.browser.file.getName()+" in "+menu.browser.file.getParent());
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(null, "Can't open image ", "Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
	}

	final ImageContextMenuListener menu;
	OpenImageListener(ImageContextMenuListener menu) { this.menu = menu; }
}
