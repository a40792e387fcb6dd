/*
 * Makes the progress dialog visible unless it was closed or is already shown; a non-modal dialog
 * is made unfocusable before and after setVisible.
 */
package unnamed;

class ShowDialogTask3 implements Runnable {

	final ProgressDialog2 dialog;

	ShowDialogTask3 ( final ProgressDialog2 dialog ) {
		this.dialog = dialog;
	}

	public void run () {
		if ( this.dialog.closed ) {
			return;
		}
		if ( !this.dialog.isVisible() ) {
			if ( !this.dialog.isModal() ) {
				this.dialog.setFocusable(false);
			}
			this.dialog.setVisible(true);
			if ( !this.dialog.isModal() ) {
				this.dialog.setFocusable(false);
			}
		}
	}
}
