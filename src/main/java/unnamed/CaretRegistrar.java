/*
 * When run, adds the given updater as caret listener of the current editor pane, so caret moves
 * reach the filter rebuild.
 */
package unnamed;

class CaretRegistrar implements Runnable
{
	final DelayedUpdater listener;
	final AstOutlinePanel owner;
	
	CaretRegistrar(AstOutlinePanel owner, DelayedUpdater listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		AppContext.getWorkspace().getEditorTab().getEditorPane().addCaretListener(listener);
	}
}
