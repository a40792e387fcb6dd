/*
 * Creates a plain 15-point Font for every browser entry on its own thread and records whether each
 * is monospaced. It then marks the browser loaded and queues a FontTableRefresher on the event
 * thread to rebuild the table.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Font;

class FontLoadThread extends Thread {
	final FontChooser2  browser;
	final FontTableModel tableModel;
	final FontEntry  selectedEntry;
	FontLoadThread(FontChooser2 browser, FontTableModel tableModel, FontEntry selectedEntry) {
		this.browser = browser;
		this.tableModel = tableModel;
		this.selectedEntry = selectedEntry;
	}
	@Override public void run() {
		for(FontEntry entry : browser.entries) {
			entry.font = new Font(entry.name,Font.PLAIN,15);
			entry.monospaced = FontChooser2.isMonospaced(entry.font);
		}
		// The flag must be set before the refresher runs, because the table model reads it to
		// decide its column count.
		browser.loaded = true;
		EventQueue.invokeLater(new FontTableRefresher(this));
	}
}
