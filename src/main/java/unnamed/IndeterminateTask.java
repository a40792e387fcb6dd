/*
 * Event-thread job that switches the dialog's progress bar to indeterminate mode with its text
 * painted.
 */
package unnamed;

class IndeterminateTask implements Runnable {
	final ProgressDialog dialog;

	IndeterminateTask(final ProgressDialog dialog) {
		this.dialog = dialog;

	}

	@Override
	public void run() {
		dialog.progressBar.setIndeterminate(true);
		dialog.progressBar.setStringPainted(true);
	}
}
