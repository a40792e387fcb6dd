/*
 * Action for the popup's remove-modality item. It makes the handler's dialog modeless, which hides
 * the dialog and shows it again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveModalityListener implements ActionListener {
	final PopupMenuHandler handler;

	RemoveModalityListener(PopupMenuHandler handler) {
		this.handler=handler;
	}
	
	public void actionPerformed(ActionEvent evt) {
		this.handler.dialog.makeModeless();
	}
}
