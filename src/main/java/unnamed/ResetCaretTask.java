/*
 * Runnable that moves the caret of the task's dialog text pane back to position zero.
 */
package unnamed;

class ResetCaretTask implements Runnable
{
	final StatsParseTask task;

	ResetCaretTask(StatsParseTask statsParseTask) {
		task = statsParseTask;
	}

	public void run() {
		task.d.textPane.setCaretPosition(0);
	}
}
