/*
 * When run, repaints the tools output component of the given tabs.
 */
package unnamed;

public final class RefreshRunnable implements Runnable{

	final SourceLookup tabs;
	public RefreshRunnable(SourceLookup tabs) {
		this.tabs=tabs;
	}

	@Override
	public void run() { tabs.getToolsOutput().repaint(); }

}
