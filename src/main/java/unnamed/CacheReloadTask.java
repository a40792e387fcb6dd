/*
 * Runs on the cache's executor: empties the cached lines and rates, loads the report when there is
 * one with all lines registered, refreshes the colorizer, then queues a repaint.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;

class CacheReloadTask implements Runnable {
	final File file;
	final CoberturaCache owner;

	CacheReloadTask(CoberturaCache owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void run() {
		owner.lines.clear();
		owner.rates.clear();
		if (file != null) {
			owner.load(file, true);
		}
		SourceColorizer.refreshIfActive();
		EventQueue.invokeLater(new CacheRefreshTask(this));
	}
}
