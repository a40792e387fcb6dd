/*
 * Main-menu action that opens a new backups explorer window, with both constructor flags false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener implements ActionListener {
	final MainMenu outer;

	OpenDialogListener(MainMenu outer) {
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e) {
		new BackupsExplorerFrame(false, false);
	}
}
