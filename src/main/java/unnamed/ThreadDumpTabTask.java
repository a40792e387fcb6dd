/*
 * Queued by parseStacktraces once a thread dump closes; on the event thread it adds a tab titled
 * "TD " plus the dump's title.
 */
package unnamed;

import java.util.List;

class ThreadDumpTabTask implements Runnable {

	final String title;
	final List lines;
	final DumpController browser;

	ThreadDumpTabTask(DumpController browser, String title, List lines) {
		this.browser = browser;
		this.title = title;
		this.lines = lines;
	}

	@Override
	public void run() {
		browser.addThreadDumpTab("TD " + title, lines);
	}

}
