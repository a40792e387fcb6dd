/*
 * Queued step that shows the listener's node in the project window, then gives keyboard focus back
 * to the sources panel.
 */
package unnamed;

class DeferredSelectTask implements Runnable
{
	final SelectNodeLaterListener owner;
	DeferredSelectTask(final SelectNodeLaterListener owner)
	{
		this.owner = owner;
	}
	public void run()
	{
		AppContext.getProjectWindow().showNode( owner.node, true );
		AppContext.getProjectWindow().sourcesPanel.requestFocus();	// select tree again
	}
}
