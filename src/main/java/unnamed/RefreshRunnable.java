package unnamed;

/**
 * Runnable that refreshes the tools output view of the given tabs.
 */
public final class RefreshRunnable implements Runnable{

	final OutputTabs tabs;
	public RefreshRunnable(OutputTabs tabs) {
		this.tabs=tabs;
	}

	@Override
	public void run() { tabs.getToolsOutput().view.refresh(); }

}
