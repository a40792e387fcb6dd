/*
 * Background thread that downloads the FindBugs zip into a download folder and unpacks it into a
 * target folder, reporting both steps to a progress dialog. It then puts the unpacked home folder
 * into the owning options dialog's home chooser. Any failure is shown in an error dialog, and the
 * progress dialog is closed either way.
 */
package unnamed;

import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;

class FindBugsDownloader extends Thread {

	final FindBugsDownloadAction owner;
	final ProgressDialog2 progress;

	final URL downloadUrl;
	final File downloadDir;
	final File unpackDir;

	FindBugsDownloader(final FindBugsDownloadAction owner, final ProgressDialog2 progress,
			final URL downloadUrl, final File downloadDir, final File unpackDir) {
		this.owner = owner;
		this.progress = progress;
		this.downloadUrl = downloadUrl;
		this.downloadDir = downloadDir;
		this.unpackDir = unpackDir;
	}

	@Override
	public void run() {
		try {
			progress.setMessage("Downloading FindBugs from sourceforge");
			progress.setStatus("findbugs-2.0.3.zip (8MB)");

			NetUtils.downloadFile(downloadUrl, downloadDir, "findbugs-2.0.3.zip", progress);

			progress.setMessage("Unpacking FindBugs locally");
			FileUtils.unpackZip(downloadDir, unpackDir, progress, null);

			// This path only matches if the archive unpacks into a top-level folder of this name
			// directly under unpackDir.
			final File homeDir = new File(unpackDir, "findbugs-2.0.3/");
			owner.owner.homeChooser.setFileText(homeDir);

		} catch (final Exception e) {
			JOptionPane.showMessageDialog(null, "Cannot download FindBugs:\n   " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();

		} finally {
			// Runs on both success and failure, so the progress dialog does not stay open after an
			// error.
			progress.closeAndTerminate();
		}
	}

}
