/*
 * Background job that parses a list of files into word counts for a WordStatsDialog while driving
 * a progress dialog, then appends the counts to that dialog's stat1 list.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.List;

import javax.swing.JOptionPane;

class StatsParseTask implements Runnable
{
	final ProgressDialog2 progress;
	final List javaFiles;
	final WordStatsDialog d;

	StatsParseTask(WordStatsDialog wordStatsDialog, ProgressDialog2 progressDialog, List list) {
		d = wordStatsDialog;
		progress = progressDialog;
		javaFiles = list;
	}

	public void run()
	{
		try
		{
			progress.startTimer();
			progress.setMaximum(javaFiles.size());
			List stat1Words = WordAnalyser.analyse(javaFiles, true,true, d.document, progress);
			if (stat1Words != null) d.stat1Words.addAll(stat1Words);
        }
		catch (Exception e)
		{
			progress.closeAndTerminate();
			JOptionPane.showMessageDialog(AppContext.getMainFrame(), ""+e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		finally
		{
			// Queued on the event thread after success or failure alike, so the text pane ends up
			// scrolled to its first line.
			EventQueue.invokeLater( new ResetCaretTask(this));
			progress.closeAndTerminate();
		}
	}
}
