package unnamed;

/**
 * Waits for the end of a row's session, then marks the row done.
 */
class SessionWatcherThread extends Thread {
	final ProcessPanel panel;
	final ProcessSession session;
	final RunningTask task;

	SessionWatcherThread(ProcessPanel panel, ProcessSession session, RunningTask task) {
		this.panel = panel;
		this.session = session;
		this.task = task;
		setDaemon(true);
		setName("Watcher for " + task.name);
	}

	@Override
	public void run() {
		try {
			task.exitCode = session.process.waitFor();
		} catch (Exception e) {
			// interrupted or cancelled: the row is finished anyway
		}
		if (!task.killed)
			panel.processList.finishRow(task);
		panel.restoreSelection();
	}
}
