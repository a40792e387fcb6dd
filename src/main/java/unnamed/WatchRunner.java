/*
 * Thread that analyses a watch while showing a progress dialog. Unless the user cancelled, it then
 * calls the frame's onWatchDone and shows any problem text in an information box.
 */
package unnamed;

import javax.swing.JOptionPane;

class WatchRunner extends Thread {
	final WatchFrame frame;
	final FileWatcher watch;
	final WatchEditorDialog dialog;

	WatchRunner(WatchEditorDialog dialog, WatchFrame frame, FileWatcher watch) {
		this.dialog = dialog;
		this.frame = frame;
		this.watch = watch;
	}

	public void run() {
		final ProgressDialog2 progressDialog = new ProgressDialog2(
				frame, "" + watch.label, false);

		final String problem = watch.analyse(progressDialog);
		// On cancel, onWatchDone is not called and any problem text is dropped.
		if (progressDialog.isCancelled()) {
			JOptionPane.showMessageDialog(frame, "Watch cancelled",
					"" + watch.label, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		frame.onWatchDone();

		// Inform about problem
		if (problem != null) {
			String msg = problem;
			// A message over 300 characters is cut at its first triple newline, if it has one.
			if (msg.length() > 300 && problem.indexOf("\n\n\n") >= 0) {
				// For example, a 400-character message with its first triple newline at index 120
				// is shown as its first 120 characters.
				msg = problem.substring(0, problem.indexOf("\n\n\n"));
			}
			JOptionPane.showMessageDialog(frame, "" + msg, "" + watch.label,
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
