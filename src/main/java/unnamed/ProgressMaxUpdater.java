package unnamed;

/**
 * Runnable to update the maximum value for the dialog.
 *
 */
class ProgressMaxUpdater implements Runnable {
	final int max;
	final ProgressDialog2 dialog;

	ProgressMaxUpdater(ProgressDialog2 dialog, int i) {
		this.dialog=dialog;
		this.max = i;
	}
	/**
	 * A known maximum switches the bar out of indeterminate mode.
	 */
	public void run() {
		dialog.progressBar.setIndeterminate(false);
		dialog.progressBar.setMaximum(max);
	}
}
