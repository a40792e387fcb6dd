/*
 * Takes the window's progress bar out of indeterminate mode and sets it to the fraction as a
 * percent; the cast truncates, so 0.456 gives 45.
 */
package unnamed;

class ProgressUpdateTask implements Runnable
{

	ProgressUpdateTask(SyncDialog folderdiffwindow, double d)
	{
		window = folderdiffwindow;
		fraction = d;
	}


	@Override
	public void run()
	{
		if (window.progressBar.isIndeterminate())
		{
			window.progressBar.setIndeterminate(false);
		}
		window.progressBar.setValue((int) (fraction * 100D));
	}


	final SyncDialog window;
	final double fraction;
}
