/*
 * Puts the given text, unchanged, into the dialog's wait label and asks the dialog to refresh its
 * status.
 */
package unnamed;

class StatusTextUpdater implements Runnable {

	final String text;
	final ProgressDialog2 dialog;

	StatusTextUpdater ( final ProgressDialog2 dialog, final String status ) {
		this.dialog = dialog;
		this.text = status;
	}

	public void run () {
		this.dialog.waitLabel.setText(this.text);
		this.dialog.refreshStatus();
	}
}
