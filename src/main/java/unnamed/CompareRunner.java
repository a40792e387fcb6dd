/*
 * Background thread that loads a saved watch from a file, analyses its target again, and shows
 * either a diff dialog or a no-changes message. Load and analysis errors are reported in an error
 * box. The finally block closes the progress dialog on every path.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;

final class CompareRunner extends Thread {
	final File sourceFile;
	final ProgressDialog2 progress;

	CompareRunner(final File sourceFile, final ProgressDialog2 progress) {
		this.sourceFile = sourceFile;
		this.progress = progress;
	}

	@Override
	public void run() {
		try {
			TypedList data = null;
			try {
				data = FileUtils.loadCompressedVector(sourceFile);
			} catch (final Exception ex) {
				data = FileUtils.loadVector(sourceFile);
			}

			final FileWatcher theWatch = new FileWatcher();
			theWatch.deserialize(data);

			theWatch.forced = true;
			final File folder = new File(theWatch.getTarget());
			final String message = theWatch.analyse(progress);
			if (message != null) { // change occurred
				DiffDialogs.showDiff(theWatch, message, null, sourceFile);
			} else {
				JOptionPane.showMessageDialog(null, "No changes\n\nCompared: " + folder, "Compare results",
						JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (final Exception ex) {
			JOptionPane.showMessageDialog(null, "Can't compare: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		} finally {
			progress.closeAndTerminate();
		}
	}
}
