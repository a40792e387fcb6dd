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
	 * Marks the dialog closed, so a pending showAfter no longer shows it, hides it, then disposing
	 * releases its native window resources.
	 */
	public void run() {
		dialog.closed = true;
		dialog.setVisible(false);
		dialog.dispose();
	}
}
