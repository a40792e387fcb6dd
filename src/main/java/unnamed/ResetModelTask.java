package unnamed;

class ResetModelTask implements Runnable
{
	final SourceTreePanel owner;
	ResetModelTask(final SourceTreePanel owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		// Replaces the tree's model with a new SourceTreeModel.
		owner.tree.setModel( new SourceTreeModel() );
	}
}
