/*
 * Runnable that syncs the node from source control, locks source control again, then refreshes the
 * tree, in that order.
 */
package unnamed;

final class ReloadAfterSyncTask implements Runnable
{
	final SourceFile node;
	ReloadAfterSyncTask(SourceFile node) {this.node = node;}
	@Override
	public void run()
	{
		AppContext.getMainWindow().getSourceControl().getSyncer().sync(node, false);
		AppContext.getMainWindow().getSourceControl().setLocked(true);
		AppContext.getMainWindow().getTree().refresh();
	}
}
