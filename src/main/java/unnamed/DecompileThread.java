package unnamed;

import java.awt.EventQueue;

/**
 * Produces the source text off the event thread, then hands the follow-up to the event queue.
 */
class DecompileThread extends Thread
{
	final DecompileListener job;
	final TextEditorDialog output;

	DecompileThread(final DecompileListener job, final TextEditorDialog out)
	{
		this.job = job;
		this.output = out;
	}

	@Override
	public void run()
	{
		try
		{
			String src;
			src = Decompiler.decompile(job.source);
			output.setContent(src, null);
			// The tab updates run on the event thread after the content is set.
			EventQueue.invokeLater(new DecompileSuccessTask(this));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Clears the output before writing the error text.
			output.setContent("", null);
			output.setContent("ERROR:\n" + ErrorLogger.formatStackTrace(ex), null);
			EventQueue.invokeLater(new DecompileErrorTask(this, ex));
		}
	}
}
