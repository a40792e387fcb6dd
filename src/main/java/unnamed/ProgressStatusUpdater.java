/*
 * Event-queue task that paints a message on the progress bar, turning string painting on so the
 * message shows.
 */
package unnamed;

class ProgressStatusUpdater implements Runnable {
	final String msg;
	final ProgressDialog2 dialog;

	ProgressStatusUpdater(ProgressDialog2 dialog, final String msg)	{
		this.dialog=dialog;
		this.msg = msg;
	}
	
	public void run() {
		dialog.progressBar.setStringPainted(true);
		dialog.progressBar.setString(msg);
	}
}
