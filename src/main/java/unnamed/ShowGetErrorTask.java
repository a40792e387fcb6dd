/*
 * Runnable that shows a failed get's exception message in an error dialog over the main frame; a
 * null message appears as "null".
 */
package unnamed;

import javax.swing.JOptionPane;

class ShowGetErrorTask implements Runnable
{
	final Exception e;
	final GetLatestVersionThread worker;
	ShowGetErrorTask(GetLatestVersionThread worker, Exception e)
	{
		this.worker = worker;
		this.e = e;
	}
	
	@Override
	public void run()
	{
		JOptionPane.showMessageDialog(AppContext.getFrame(), "" + e.getMessage(), "SourceSafe Get error", JOptionPane.ERROR_MESSAGE);
	}
}
