/*
 * Button listener whose only action is to call runDuplicateDetector on the owning PMD settings
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAction implements ActionListener { 
	final PmdSettingsDialog owner;

	SaveAction(PmdSettingsDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.runDuplicateDetector();
	}
}
