package unnamed;

class DecompileErrorTask implements Runnable
{
	final DecompileThread thread;
	final Exception error;
	DecompileErrorTask(final DecompileThread thr, final Exception err) { this.thread = thr; this.error = err; }
	@Override
	public void run()
	{
		AppContext.getMainFrame().setBusy(true);
		// Runs on the event thread and sends the failure message for job.source to the console.
		AppContext.getMainFrame().getConsole().document.appendError("Cannot decompile "+thread.job.source.getQualifiedName()+":\n"+error.getMessage());
	}
}
