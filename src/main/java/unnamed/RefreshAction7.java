/*
 * Button listener that only asks the owning PMD settings dialog to show its PMD options.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction7 implements ActionListener {
	final PmdSettingsDialog owner;

	RefreshAction7(PmdSettingsDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.showPmdOptions();
	}
}
