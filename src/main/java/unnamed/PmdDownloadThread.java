/*
 * Background worker that downloads the PMD zip into the install folder, unpacks it there and
 * points the settings dialog's path chooser at the jar inside, reporting progress to the shared
 * dialog.
 */
package unnamed;

import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;

class PmdDownloadThread extends Thread {
	final ProgressDialog2 progress;
	final URL pmdUrl;
	final File zipFile;
	final File installDir;
	final InstallPmdAction installAction;

	PmdDownloadThread(InstallPmdAction _installAction, ProgressDialog2 _progress, URL pmdUrl, File zipFile, File installDir) {
		installAction = _installAction;
		progress = _progress;
		this.pmdUrl = pmdUrl;
		this.zipFile = zipFile;
		this.installDir = installDir;
	}

	@Override
	public void run() {
		try {
			progress.setMessage("Downloading PMD from sourceforge");
			progress.setStatus("pmd-bin-5.0.5.zip (8MB)");
			NetUtils.downloadFile(pmdUrl, zipFile, "pmd-bin-5.0.5.zip", progress);

			progress.setMessage("Unpacking PMD locally");
			FileUtils.unpackZip(zipFile, installDir, progress, null);

			File installFile = new File(installDir, "pmd-bin-5.0.5/lib/pmd-5.0.5.jar");
			// Reached only when both download and unpacking succeed.
			installAction.owner.pathChooser.setFileText(installFile);

		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Cannot download PMD:\n   "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
			return;
		} finally {
			// The progress dialog is closed on success and failure alike, after any error message
			// has been dismissed.
			progress.closeAndTerminate();
		}
	}
}
