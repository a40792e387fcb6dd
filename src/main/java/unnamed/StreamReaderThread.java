package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Copies the lines of a process stream into a console document, each line preceded by prefix.
 * Subclasses hide lines (isFilteredLine) and mark some as errors (classifyLine).
 */
class StreamReaderThread extends Thread
{
	final String prefix;
	final InputStream in;
	final ConsoleDocument doc;
	final boolean isErr;

	StreamReaderThread( String prefix, InputStream in, ConsoleDocument doc, boolean isErr, String name ) {
		super(name);
		this.prefix = prefix;
		this.in = in;
		this.doc = doc;
		this.isErr = isErr;
		setDaemon(true);
	}

	public boolean isFilteredLine(String line)
	{
		return false;
	}

	/**
	 * "error" marks the line as an error; null leaves it to the stream kind.
	 */
	public String classifyLine( String line )
	{
		return null;
	}

	@Override
	public void run()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;
			while((line = reader.readLine()) != null)
			{
				if(isFilteredLine(line))
					continue;
				if(isErr || "error".equals(classifyLine(line)))
					doc.appendError(prefix + line);
				else
					doc.appendLine(prefix + line);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
