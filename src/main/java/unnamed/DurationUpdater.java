/*
 * Event-thread job that writes the milliseconds elapsed since the dialog's startTime2, passed
 * through TimeUtils, into the progress bar text.
 */
package unnamed;

class DurationUpdater implements Runnable {
	final DurationTask task;

	DurationUpdater(final DurationTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		long delta = System.currentTimeMillis() - task.dialog.startTime2;
		task.dialog.progressBar.setString("Duration = " + TimeUtils.formatDurationShort(delta));
	}
}
