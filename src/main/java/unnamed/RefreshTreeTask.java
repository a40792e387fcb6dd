/*
 * Reloads the panel's tree between a beginUpdate and endUpdate pair on the project window's
 * sources panel.
 */
package unnamed;

class RefreshTreeTask implements Runnable
{
	final SourcesPanel owner;
	RefreshTreeTask(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		AppContext.getProjectWindow().sourcesPanel.beginUpdate();
		owner.reloadTree();
		AppContext.getProjectWindow().sourcesPanel.endUpdate();
	}
}
