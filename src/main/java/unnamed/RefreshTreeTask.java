package unnamed;

class RefreshTreeTask implements Runnable
{
	final SourceTreePanel owner;
	RefreshTreeTask(final SourceTreePanel owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		// The reload sits between beginUpdate and endUpdate on the sources panel.
		FM.getProjectWindow().sourcesPanel.beginUpdate();
		owner.reloadTree();
		FM.getProjectWindow().sourcesPanel.endUpdate();
	}
}
