package unnamed;

/**
 * Receives progress updates and reports whether the task was cancelled.
 *
 */
public interface ProgressReporter {
	/**
	 * addProgress adds to the current value rather than replacing it.
	 */
	abstract void addProgress(int i);
	abstract void setMaximum(int max);
	abstract boolean isCancelled();
	abstract void setMessage(String msg);
}
