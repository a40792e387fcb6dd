/*
 * Shows the first node of the list in the project window; the list must hold at least one node.
 */
package unnamed;

import java.util.List;

class SelectFirstTask implements Runnable
{
	final List nodes;
	final SourcesPanel owner;
	SelectFirstTask(final SourcesPanel owner, final List nodes)
	{
		this.owner = owner;
		this.nodes = nodes;
	}
	public void run()
	{
		AppContext.getProjectWindow().showNode( (SourceNode) nodes.get( 0 ), true );
	}
}
