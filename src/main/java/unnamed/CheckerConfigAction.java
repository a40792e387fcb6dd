/*
 * Button listener that opens the checker framework configuration dialog, owned by the compiler
 * settings dialog it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckerConfigAction implements ActionListener {
	final CompilerSettingsDialog owner;
	CheckerConfigAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent arg0) {
		new CheckerFrameworkDialog(owner);
	}
}
