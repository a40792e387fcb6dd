/*
 * Opens the favorites popup for a button. Both press and release are checked because which of them
 * counts as the popup trigger differs by platform.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class PopupMouseAdapter extends MouseAdapter {
	final JButton button;
	final AddButtonTask task;

	PopupMouseAdapter(AddButtonTask task, JButton button) {
		this.task = task;
		this.button = button;
	}

	public void mousePressed(MouseEvent evt) {
		if (evt.isPopupTrigger()) task.outer.showPopupMenu(task.item, button, task.favorites, evt);
	}

	public void mouseReleased(MouseEvent evt) {
		if (evt.isPopupTrigger()) task.outer.showPopupMenu(task.item, button, task.favorites, evt);
	}
}
