package unnamed;

/**
 * Runnable to close the dialog.
 *
 */
class DialogCloser implements Runnable {
	final ProgressDialog2 dialog;
	DialogCloser(ProgressDialog2 dialog) {
		this.dialog=dialog;
	}
	
	/**
	 * Hides the dialog first, then disposing releases its native window resources.
	 */
	public void run() {
		dialog.setVisible(false);
		dialog.dispose();
	}
}
