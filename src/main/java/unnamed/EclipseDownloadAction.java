/*
 * Opens the Eclipse downloads page in the desktop browser; failures are only printed to standard
 * error.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EclipseDownloadAction implements ActionListener {
	final CompilerSettingsDialog owner;
	EclipseDownloadAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		try {
			DesktopUtils.browseUrl("http://download.eclipse.org/eclipse/downloads/");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
