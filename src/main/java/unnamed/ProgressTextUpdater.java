/*
 * Shows the text with " ..." appended in the dialog's wait label, empties the progress bar's
 * string and refreshes the dialog's status.
 */
package unnamed;

class ProgressTextUpdater implements Runnable {

	final String text;
	final ProgressDialog2 dialog;

	ProgressTextUpdater ( final ProgressDialog2 dialog, final String status ) {
		this.dialog = dialog;
		this.text = status;
	}

	public void run () {
		this.dialog.waitLabel.setText(this.text + " ...");
		this.dialog.progressBar.setString("");
		this.dialog.refreshStatus();
	}
}
