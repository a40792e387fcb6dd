/*
 * Calls reindex on the launcher's owner from this worker thread.
 */
package unnamed;

class ReindexThread extends Thread {
	final ReindexActionListener launcher;
	@Override public void run() { 
		launcher.owner.reindex();
	} 
	ReindexThread(ReindexActionListener launcher) { this.launcher = launcher; }
}
