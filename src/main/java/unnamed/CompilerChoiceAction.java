/*
 * Keeps the settings tabs in step with the compiler combo box; this works because the tabs are
 * added in the same order as the combo's entries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CompilerChoiceAction implements ActionListener {
	final CompilerSettingsDialog owner;
	CompilerChoiceAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.tabs.setSelectedIndex(owner.compilerChoice.getSelectedIndex());
	}
}
