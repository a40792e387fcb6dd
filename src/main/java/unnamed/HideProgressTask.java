/*
 * Hides the window's progress bar when run, so the step can be handed on as a Runnable.
 */
package unnamed;

class HideProgressTask implements Runnable
{

	HideProgressTask(SyncDialog folderdiffwindow)
	{
		window = folderdiffwindow;
	}


	@Override
	public void run()
	{
		window.progressBar.setVisible(false);
	}


	final SyncDialog window;
}
