/*
 * Runnable run on the event queue that adds a thread dump tab titled "TD " plus the given title
 * for the given lines.
 */
package unnamed;

import java.util.List;

class DeadlockTabTask implements Runnable {

	final String title;
	final List lines;
	final DumpController browser;

	DeadlockTabTask(DumpController browser, String title, List lines) {
		this.browser = browser;
		this.title = title;
		this.lines = lines;
	}

	@Override
	public void run() {
		browser.addThreadDumpTab("TD " + title, lines);
	}

}
