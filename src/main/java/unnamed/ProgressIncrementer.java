package unnamed;

/**
 * Runnable to add to the value in the progress bar.
 *
 */
class ProgressIncrementer implements Runnable {
	final int i;
	final ProgressDialog2 dialog;

	ProgressIncrementer(ProgressDialog2 dialog, int i) {
		this.dialog=dialog;
		this.i = i;
	}

	public void run() {
		dialog.progressBar.setIndeterminate(false);
		// Adds to the current value; JProgressBar clamps the result into its min..max range.
		dialog.progressBar.setValue(
				dialog.progressBar.getValue() + i);
		dialog.refreshStatus();
	}
}
