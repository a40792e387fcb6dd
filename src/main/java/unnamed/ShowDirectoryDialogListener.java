/*
 * Starts a new OpenFolderDialogThread on each action, so the folder dialog is created off the
 * event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDirectoryDialogListener implements ActionListener {
	final ChooserUtils owner;
	ShowDirectoryDialogListener(ChooserUtils owner) { this.owner = owner; }
	@Override
	public void actionPerformed(ActionEvent ev) {
		new OpenFolderDialogThread(this).start();
	}
}
