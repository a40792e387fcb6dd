/*
 * Opens the javac documentation section on Xlint warnings in the desktop browser; failures are
 * only printed to standard error.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OracleXlintHelpAction implements ActionListener {
	final CompilerSettingsDialog owner;
	OracleXlintHelpAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://docs.oracle.com/javase/7/docs/technotes/tools/windows/javac.html#xlintwarnings");
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
