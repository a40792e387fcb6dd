/*
 * Opens a context menu on the progress bar when the popup trigger arrives with Shift held. For a
 * modal dialog the menu offers removing modality through RemoveModalityListener.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PopupMenuHandler extends MouseAdapter {

	final ProgressDialog2 dialog;

	PopupMenuHandler(ProgressDialog2 dialog) {
		super();
		this.dialog=dialog;
	}

	@Override
	public void mousePressed(MouseEvent ev) {
		// Both press and release are checked because the popup trigger fires on press on some
		// platforms and on release on others.
		if (ev.isShiftDown() && ev.isPopupTrigger()) {
			showPopup(ev);
		}
	}
	
	@Override
	public void mouseReleased(MouseEvent ev) {
		if (ev.isShiftDown() && ev.isPopupTrigger()) {
			showPopup(ev);
		}
	}
	
	void showPopup(MouseEvent ev) {
		JPopupMenu menu=new JPopupMenu();
		if (this.dialog.isModal()) {
			JMenuItem removeModalityItem=new JMenuItem("Remove modality (expert feature)"); //$NON-NLS-1$
			menu.add(removeModalityItem);
			removeModalityItem.addActionListener(new RemoveModalityListener(this));
		} else {
			menu.add("Hello"); //$NON-NLS-1$
		}
		menu.show(this.dialog.progressBar,ev.getX(),ev.getY());
	}

}
