/*
 * Sets the window's progress text to the stored message when run, so a status update can be handed
 * on as a Runnable.
 */
package unnamed;

class StatusTask implements Runnable
{

	StatusTask(SyncDialog folderdiffwindow, String s)
	{
		window = folderdiffwindow;
		message = s;
	}


	@Override
	public void run()
	{
		window.setProgressText(message);
	}


	final SyncDialog window;
	final String message;
}
