/*
 * Passes its message to window.logError when run, so an error log line can be handed on as a
 * Runnable.
 */
package unnamed;

class LogTask implements Runnable
{

	LogTask(SyncDialog folderdiffwindow, String s)
	{
		window = folderdiffwindow;
		message = s;
	}


	@Override
	public void run()
	{
		window.logError(message);
	}


	final String message;
	final SyncDialog window;
}
