/*
 * Builds and shows a context menu for one screenshot button each time that button fires. The
 * image, its button and the owning capture window are kept as fields so each item's listener,
 * given this object, can reach them to copy, save, edit, move up, remove one or remove all.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ScreenshotPopupListener implements ActionListener {
	final BufferedImage image;
	final JButton button;
	final CaptureWindow owner;

	ScreenshotPopupListener(CaptureWindow x, BufferedImage image, JButton button) {
		owner = x;
		this.image = image;
		this.button = button;
	}

	public void actionPerformed(ActionEvent e) {
		// A fresh menu is built on every click, so items and listeners are never reused between
		// clicks.
		JPopupMenu menu = new JPopupMenu();
		JMenuItem itemCopy = new JMenuItem("to clipboard");
		menu.add(itemCopy);
		itemCopy.addActionListener(new ClipboardCopyListener(this));
		JMenuItem itemSave = new JMenuItem("to file...");
		menu.add(itemSave);
		itemSave.addActionListener(new SaveToFileListener(this));
		menu.addSeparator();
		JMenuItem itemEdit = new JMenuItem("view / zoom / edit");
		menu.add(itemEdit);
		itemEdit.addActionListener(new EditScreenshotListener(this));
		menu.addSeparator();
		JMenuItem itemUp = new JMenuItem("move up");
		menu.add(itemUp);
		itemUp.addActionListener(new MoveUpListener2(this));
		JMenuItem itemRemove = new JMenuItem("Remove", Icons.smallCrossIcon);
		menu.add(itemRemove);
		itemRemove.addActionListener(new RemoveItemListener(this));
		JMenuItem itemRemoveAll = new JMenuItem("Remove ALL", Icons.smallCrossIcon);
		menu.add(itemRemoveAll);
		itemRemoveAll.addActionListener(new RemoveAllListener(this));
		menu.addSeparator();
		// Opens the menu just below the button, at its left edge.
		menu.show(button, 0, button.getHeight());
	}
}
