package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
/**
 * Waits for the end of a row's future, then marks the row done.
 */
class FutureWatcherThread extends Thread {
	final ProcessPanel panel;
	final Future future;
	final RunningTask task;

	FutureWatcherThread(ProcessPanel panel, Future future, RunningTask task) {
		this.panel = panel;
		this.future = future;
		this.task = task;
		setDaemon(true);
		setName("Watcher for " + task.name);
	}

	@Override
	public void run() {
		try {
			future.get();
		} catch (ExecutionException e) {
			// the task itself failed: report its cause
			e.getCause().printStackTrace();
		} catch (Exception e) {
			// interrupted or cancelled: the row is finished anyway
		}
		if (!task.killed)
			panel.processList.finishRow(task);
		panel.updateProcessCount();
	}
}
