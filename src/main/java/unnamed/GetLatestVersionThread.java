/*
 * Worker that fetches the latest VSS version of a node off the event thread, then closes the
 * progress dialog and ends the operation that the listener began.
 */
package unnamed;

import java.awt.EventQueue;

class GetLatestVersionThread extends Thread
{
	final ProgressDialog2 progress;
	final boolean showDone;
	final GetLatestVersionListener listener;
	GetLatestVersionThread(GetLatestVersionListener listener, ProgressDialog2 progress, boolean showDone)
	{
		this.listener = listener;
		this.progress = progress;
		this.showDone = showDone;
	}
	
	@Override
	public void run()
	{
		try
		{
			if (listener.node.isMainClass)
			{
				VssCommands.getLatest(listener.node, listener.node.getQualifiedName().replace(".", "/"), listener.node.getFile(), progress);
				if (listener.node.isRoot())
					AppContext.getProjectSettings().getSettings().setLong("last_getLatestVersion", System.currentTimeMillis());
			}
			else
				VssCommands.getLatestFile(listener.node.getQualifiedName().replace(".", "/") + ".java", listener.node.getFile().getParentFile(), progress);
		}
		catch (Exception e)
		{
			progress.closeAndTerminate();
			EventQueue.invokeLater(new ShowGetErrorTask(this, e));
			// The return still runs the finally block, so endOperation and the optional refresh
			// also happen after a failure.
			return;
		}
		finally
		{
			progress.closeAndTerminate();
			VssCommands.endOperation(listener.node);

			if (showDone)
				EventQueue.invokeLater(new ToolWindowRefresher(this));
		}
	}
}
