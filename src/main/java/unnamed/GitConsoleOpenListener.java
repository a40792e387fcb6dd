/*
 * Button action in the Git settings dialog that starts a Git console in the project root, using
 * the Git folder currently in the dialog's field. Failures are shown in an error dialog that names
 * that folder.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class GitConsoleOpenListener implements ActionListener {

	final ProjectSettings settings;
	final GitSettingsDialog dialog;

	GitConsoleOpenListener(final GitSettingsDialog dialog, final ProjectSettings settings) {
		this.dialog = dialog;
		this.settings = settings;
	}

	public void actionPerformed(final ActionEvent e) {
		// Read at click time, so an edit not yet saved with Ok is used for this console.
		final File gitRoot = this.dialog.gitPathField.getFile();
		try {
			GitSupport.runGitConsole(this.settings.getRootDir(), gitRoot);
		} catch (final Exception e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Can't open git console in " + gitRoot + "\n" + e1.getMessage(), "Git open console error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
