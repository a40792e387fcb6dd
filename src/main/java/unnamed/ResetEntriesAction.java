/*
 * Reapplies the built-in defaults and reloads the table to show them; entries with other shortcuts
 * remain.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetEntriesAction implements ActionListener {
	final AutoReplaceDialog dialog;
	
	ResetEntriesAction(AutoReplaceDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		 ReplacementRegistry.getInstance().loadDefaults();
		 dialog.model.reload();
	}
}
