/*
 * Worker thread that starts the progress timer, runs parseStacktraces off the event thread and
 * closes the progress dialog in finally, even when parsing throws.
 */
package unnamed;

class ParseThread2 extends Thread {

	final ProgressDialog progress;
	final ConsoleDocument document;
	final DumpController browser;

	ParseThread2(DumpController browser, ProgressDialog progress, ConsoleDocument document) {
		super();
		this.browser = browser;
		this.progress = progress;
		this.document = document;
	}

	@Override
	public void run() {
		try {
			progress.startTimer();
			browser.parseStacktraces(document, progress);
		} finally {
			progress.closeAndTerminate();
		}
	}

}
