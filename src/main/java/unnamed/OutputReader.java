package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class OutputReader extends Thread
{
	private final InputStream is;
	/**
	 * The runner reads these only after join, once the stream is exhausted.
	 */
	public int warningCount=0, ignoredCount=0;
	final boolean ignoreIrrelevants;

	public OutputReader(InputStream is, boolean ignoreIrrelevants)
	{
		this.is=is;
		this.ignoreIrrelevants= ignoreIrrelevants;
	}

	@Override
	public void run()
	{
		try
		{
			// Decodes with the platform default charset.
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			// Runs until the process closes its output; each line is either dropped as banner
			// noise, echoed to the console when it lacks ".java", or parsed, and a false result
			// from addFromLine (ignored category or no ".java:") counts as ignored.
			while((line = br.readLine())!=null)
			{
				if(line.equals("Starting audit...") || line.equals("Audit done."))
				{//unwanted noise
				}
				else if(!line.contains(".java"))
				{
					AppContext.getConsole().document.appendLine(line);
				}
				else if(CheckStyleIssue. addFromLine(line,ignoreIrrelevants))
					warningCount++;
				else ignoredCount++;
			}
		}catch (IOException e) {e.printStackTrace();}
	}
}
