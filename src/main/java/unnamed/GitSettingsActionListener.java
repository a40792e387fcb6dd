/*
 * Opens the modal Git settings dialog over the main frame for the current project settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GitSettingsActionListener implements ActionListener {

	@Override
	public void actionPerformed(final ActionEvent e) {
		new GitSettingsDialog(AppContext.getMainFrame(), AppContext.getProjectSettings());

	}
}
