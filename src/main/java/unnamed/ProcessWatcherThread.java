package unnamed;

/**
 * Waits for the end of a row's process, then marks the row done.
 */
class ProcessWatcherThread extends Thread {
	final ProcessPanel panel;
	final Process process;
	final RunningTask task;

	ProcessWatcherThread(ProcessPanel panel, Process process, RunningTask task) {
		this.panel = panel;
		this.process = process;
		this.task = task;
		setDaemon(true);
		setName("Watcher for " + task.name);
	}

	@Override
	public void run() {
		try {
			task.exitCode = process.waitFor();
		} catch (Exception e) {
			// interrupted or cancelled: the row is finished anyway
		}
		if (!task.killed)
			panel.processList.finishRow(task);
		panel.updateProcessCount();
	}
}
