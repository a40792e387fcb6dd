/*
 * Runnable that asks the single results panel instance to rebuild its index.
 */
package unnamed;

class RebuildIndexTask implements Runnable
{
	final SearchDialog owner;
	RebuildIndexTask(final SearchDialog owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		ResultsPanel.getInstance().rebuildIndex();
	}
}
