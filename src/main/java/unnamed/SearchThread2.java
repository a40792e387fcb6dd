/*
 * Background thread that runs the search dialog's file search with the given sources, pattern,
 * case flag and progress dialog. Any exception ends the thread with an error dialog showing its
 * message.
 */
package unnamed;

import java.util.List;

import javax.swing.JOptionPane;

class SearchThread2 extends Thread
{
	final List sources;
	final String regex;
	final boolean caseSensitive;
	final ProgressDialog2 progress;
	final SearchDialog owner;
	SearchThread2(final SearchDialog owner, final List sources, final String regex, final boolean caseSensitive, final ProgressDialog2 progress)
	{
		this.owner = owner;
		this.sources = sources;
		this.regex = regex;
		this.caseSensitive = caseSensitive;
		this.progress = progress;
	}
	
	
	public void run()
	{
		try
		{
			this.owner.searchFiles(sources, regex, caseSensitive, progress);
		}
		catch( Exception e )
		{
			JOptionPane.showMessageDialog(AppContext.getMainFrame(), "" + e.getMessage(), "Search/Replace error", JOptionPane.ERROR_MESSAGE);
		}
			
	}
}
