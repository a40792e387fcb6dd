package unnamed;

import java.util.List;

class SelectFirstTask implements Runnable
{
	final List nodes;
	final SourceTreePanel owner;
	SelectFirstTask(final SourceTreePanel owner, final List nodes)
	{
		this.owner = owner;
		this.nodes = nodes;
	}
	public void run()
	{
		// The list must hold at least one ProjectTreeNode; only the first is shown.
		FM.getProjectWindow().showNode( (ProjectTreeNode) nodes.get( 0 ), true );
	}
}
