package unnamed;

/**
 * Defers a window.log call, with its newline flag, until run.
 */
class LogMessageTask implements Runnable
{

	LogMessageTask(SyncDialog folderdiffwindow, String s, boolean flag)
	{
		window = folderdiffwindow;
		message = s;
		newLine = flag;
	}


	@Override
	public void run()
	{
		window.log(message, newLine);
	}


	final String message;
	final boolean newLine;
	final SyncDialog window;
}
