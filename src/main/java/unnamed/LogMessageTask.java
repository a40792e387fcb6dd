package unnamed;

/**
 * Defers a window.log call, with its detail-only flag, until run.
 */
class LogMessageTask implements Runnable
{

	LogMessageTask(SyncDialog folderdiffwindow, String s, boolean flag)
	{
		window = folderdiffwindow;
		message = s;
		detailOnly = flag;
	}


	@Override
	public void run()
	{
		window.log(message, detailOnly);
	}


	final String message;
	final boolean detailOnly;
	final SyncDialog window;
}
