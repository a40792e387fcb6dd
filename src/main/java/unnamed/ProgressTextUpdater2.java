package unnamed;

/**
 * Alternate version of message updater that paints the message
 * on the progress bar, switching it to determinate mode.
 *
 */
class ProgressTextUpdater2 implements Runnable {
	final String message;
	final ProgressDialog2 dialog;

	ProgressTextUpdater2(ProgressDialog2 dialog,
			String message) {
		this.dialog=dialog;
		this.message = message;
	}
	
	/**
	 * The first text switches the bar to determinate mode with painted text, only once, through
	 * the shared indeterminate flag.
	 */
	public void run() {
		if (dialog.indeterminate) {
			dialog.indeterminate = false;
			dialog.progressBar.setIndeterminate(false);
			dialog.progressBar.setStringPainted(true);
		}
		dialog.progressBar.setString(message);
	}
}
