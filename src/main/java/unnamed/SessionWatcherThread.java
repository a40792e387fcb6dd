package unnamed;

/**
 * Waits for the end of a row's session, then marks the row done.
 */
class SessionWatcherThread extends ProcessWatcherThread {

	SessionWatcherThread(ProcessPanel panel, ProcessSession session, RunningTask task) {
		super(panel, session.process, task);
	}
}
