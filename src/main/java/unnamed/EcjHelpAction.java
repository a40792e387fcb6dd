/*
 * Button listener that shows ECJ help output by delegating to the settings dialog's
 * showEclipseHelp.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EcjHelpAction implements ActionListener {
	final CompilerSettingsDialog owner;
	EcjHelpAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.showEclipseHelp();
	}
}
