/*
 * Button listener that only asks the owning PMD settings dialog to show its rules selection.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction3 implements ActionListener {
	final PmdSettingsDialog owner;

	CloseAction3(PmdSettingsDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showRulesSelection();
	}
}
