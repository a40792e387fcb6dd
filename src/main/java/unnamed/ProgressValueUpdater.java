package unnamed;

/**
 * Runnable to set the value in a Progress Dialog (replaces existing
 * value).
 *
 */
class ProgressValueUpdater implements Runnable {
	final double value;
	final String msg;
	final ProgressDialog2 dialog;

	ProgressValueUpdater(ProgressDialog2 dialog, double value, String msg) {
		this.dialog=dialog;
		this.value = value;
		this.msg = msg;
	}

	public void run() {
		// If a value is now provided, then set the progress dialog
		// to painting the string onto the progress bar.
		if (dialog.indeterminate) {
			dialog.indeterminate = false;
			dialog.progressBar.setIndeterminate(false);
			dialog.progressBar.setStringPainted(true);
		}
		// The fraction is truncated, so 42.9 becomes 42. A null message keeps the previous bar
		// text.
		dialog.progressBar.setValue((int) value);
		if (msg != null) {
			dialog.progressBar.setString(msg);
		}
		dialog.refreshStatus();
	}
}
