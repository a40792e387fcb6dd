/*
 * Installs PMD on request: it checks that the download is reachable, asks for a target folder and
 * hands the download and unpacking to a PmdDownloadThread while a progress dialog is shown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class InstallPmdAction implements ActionListener {
	final PmdSettingsDialog owner;

	InstallPmdAction(PmdSettingsDialog _owner) {
		owner = _owner;
	}

	public void actionPerformed(ActionEvent e) {
		URL url;
		try {
			url = new URL("https://downloads.sourceforge.net/project/pmd/pmd/5.0.5/pmd-bin-5.0.5.zip?r=http%3A%2F%2Fsourceforge.net%2Fprojects%2Fpmd%2F&ts=1389714061&use_mirror=netcologne");
			// Only the remote date and size are fetched here, as a reachability test; any failure
			// ends the action before a folder is asked for.
			NetUtils.getRemoteDateAndSize(url);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Cannot download PMD (are you online?):\n   "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		JFileChooser chooser = new JFileChooser(DirectoryDefaults.getDefaultDirectory());
		chooser.setDialogTitle("Choose the folder to install PMD in");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setApproveButtonText("Install PMD in Selected Folder");
		int result = chooser.showOpenDialog(owner);
		// Cancelling the folder chooser stops here, before anything is downloaded.
		if (result != JFileChooser.APPROVE_OPTION) return;
		File installDir = chooser.getSelectedFile();
		// The chosen folder becomes the default for later choosers.
		DirectoryDefaults.setDefaultDirectory(installDir);

		final ProgressDialog2 progress = new ProgressDialog2(owner, "Download PMD", true);
		progress.setMaximum(100);
		progress.startTimer();

		File tmp = new File(installDir, "pmd-bin-5.0.5.zip");
		new PmdDownloadThread(this, progress, url, tmp, installDir).start();
	}
}
