/*
 * Runnable that reopens the app context's project, with both flags false.
 */
package unnamed;

class ReopenTask implements Runnable {
	final AppContext manager;

	ReopenTask(AppContext manager) {
		this.manager = manager;
	}

	public void run() {
		AppContext.reopenProject(manager, false, false);
	}
}
