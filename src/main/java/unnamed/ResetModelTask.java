/*
 * Replaces the panel tree's model with a freshly built source tree model.
 */
package unnamed;

class ResetModelTask implements Runnable
{
	final SourcesPanel owner;
	ResetModelTask(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		owner.tree.setModel( new SourceTreeModel() );
	}
}
