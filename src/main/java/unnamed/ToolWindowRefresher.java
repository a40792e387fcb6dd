package unnamed;

/**
 * Redraws the sources tree once a SourceSafe get is done, so the new file states show.
 */
class ToolWindowRefresher implements Runnable
{
	final GetLatestVersionThread worker;
	ToolWindowRefresher(GetLatestVersionThread worker)
	{
		this.worker = worker;
	}

	@Override
	public void run()
	{
		AppContext.getInstance().getSourcesPanel().reloadTree();
	}
}
