/*
 * Button listener that shows javac help output by delegating to the settings dialog's
 * showJavacHelp.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavacHelpAction implements ActionListener {
	final CompilerSettingsDialog owner;
	JavacHelpAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.showJavacHelp();
	}
}
