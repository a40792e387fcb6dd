package unnamed;

class DecompileSuccessTask implements Runnable
{
	final DecompileThread thread;
	DecompileSuccessTask(final DecompileThread thr) { this.thread = thr; }
	@Override
	public void run()
	{
		// Runs on the event thread and opens job.source in a tab, selecting tab index 1.
		AppContext.getMainFrame().getTabBar().selectTab(thread.job.source, true);
		AppContext.getMainFrame().openSource(thread.job.source, false);
		AppContext.getMainFrame().getTabbedPane().setSelectedIndex(1);
	}
}
