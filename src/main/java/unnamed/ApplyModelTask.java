/*
 * Runnable wrapper that installs a given source tree model on its panel when it runs.
 */
package unnamed;

class ApplyModelTask implements Runnable
{
	final SourceTreeModel model;
	final SourcesPanel owner;
	ApplyModelTask(final SourcesPanel owner, final SourceTreeModel model)
	{
		this.owner = owner;
		this.model = model;
	}
	public void run()
	{
		owner.setTreeModel( model );
	}
}
