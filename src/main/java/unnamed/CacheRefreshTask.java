/*
 * Repaints the sources panel on the event thread after a coverage reload.
 */
package unnamed;

class CacheRefreshTask implements Runnable {
	final CacheReloadTask task;

	CacheRefreshTask(CacheReloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AppContext.getMainFrame().getSourcesPanel().repaint();
	}
}
