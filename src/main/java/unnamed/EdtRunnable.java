/*
 * Runs a Runnable on the Swing event dispatch thread: directly when already on it, otherwise
 * queued with invokeLater or, when waiting, invokeAndWait.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class EdtRunnable implements Runnable {

	Runnable task;
	boolean waitForCompletion;

	public static void runOnEdt(Runnable task)
	{
		if (SwingUtilities.isEventDispatchThread())
			task.run();
		else
			new EdtRunnable(task, false).run();
	}

	public static void runOnEdtAndWait(Runnable task)
	{
		if (SwingUtilities.isEventDispatchThread())
			task.run();
		else
			new EdtRunnable(task, true).run();
	}

	public EdtRunnable (Runnable task, boolean waitForCompletion) {
		this.task = task;
		this.waitForCompletion = waitForCompletion;
	}

	@Override
	public void run() {
		try {
			// If already running on EDT, invoke directly
			if (SwingUtilities.isEventDispatchThread())
				task.run();

			// Run on EDT, either blocking until complete or asynchronously
			else if (this.waitForCompletion) {
					try {
						SwingUtilities.invokeAndWait(this.task);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// An interrupt while waiting is printed and ends the call with an
						// exception.
						throw new RuntimeException("interrupted", e);
					} catch (InvocationTargetException e) {
						// An exception thrown by the task while waiting is printed and not
						// rethrown, so the caller returns normally.
						e.printStackTrace();
					}
				} else {
					SwingUtilities.invokeLater(this.task);
				}
		} catch (Exception e) {
			// Any exception, whether from a task run inline or from the interrupt branch, is
			// printed and rethrown as a RuntimeException carrying only its message.
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
	}
}
