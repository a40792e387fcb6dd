package unnamed;

/**
 * This thread shuts down the application after delay.
 *
 */
class DelayedShutdownThread extends Thread {
	final ProgressDialog2 dialog;

	DelayedShutdownThread(ProgressDialog2 dialog) {
		this.dialog=dialog;
	}
	
	
	public void run() {
		// delay in milliseconds
		try {
			// Gives a ten-second grace period; an interrupted sleep still leads to shutdown.
			Thread.sleep(10000);
		} catch (Exception e) {
		}
		AppContext.getInstance().shutdown();
	}
}
