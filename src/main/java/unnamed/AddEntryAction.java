/*
 * Adds a fresh placeholder row to the dialog's table model each time the Add button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddEntryAction implements ActionListener {
	final AutoReplaceDialog dialog;
	
	AddEntryAction(AutoReplaceDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		 dialog.model.addEntry();
	}
}
