/*
 * Runs the singleton analysis off the event thread. It starts the monitor's timer first and closes
 * the monitor afterwards, even if the analysis throws.
 */
package unnamed;

final class GsdAnalysisThread extends Thread {

	final ProgressDialog2 monitor;

	GsdAnalysisThread(final ProgressDialog2 monitor) {
		this.monitor = monitor;
	}

	public void run() {
		try {
			this.monitor.startTimer();
			GsdDialog.runGsdAnalysis(this.monitor);
		} finally {
			this.monitor.closeAndTerminate();
		}
	}
}
