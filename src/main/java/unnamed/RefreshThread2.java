/*
 * Calls refresh on the launcher's owner from this worker thread.
 */
package unnamed;

class RefreshThread2 extends Thread {
	final RefreshActionListener3 launcher;
	@Override public void run() { 
		launcher.owner.refresh();
	} 
	RefreshThread2(RefreshActionListener3 launcher) { this.launcher = launcher; }
}
