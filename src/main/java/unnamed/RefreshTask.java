/*
 * Runnable that refreshes the project of the given app context.
 */
package unnamed;

class RefreshTask implements Runnable {
	final AppContext manager;

	RefreshTask(AppContext manager) {
		this.manager = manager;
	}

	public void run() {
		manager.refreshProject();
	}
}
