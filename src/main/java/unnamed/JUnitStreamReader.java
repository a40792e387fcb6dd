/*
 * Reads the test process's standard output, hiding stack-frame lines that belong to JUnit or
 * reflection internals and tagging assertion failures as errors. The filtering and tagging are
 * done by overriding two hooks of StreamReaderThread.
 */
package unnamed;

import java.io.InputStream;

class JUnitStreamReader
extends StreamReaderThread
{
	final JUnitTestRunner owner;
	
	JUnitStreamReader( JUnitTestRunner owner, String prefix, InputStream in, ConsoleDocument doc, boolean isErr, String name ) {
		super(prefix, in, doc, isErr, name);
		this.owner = owner;
	}

	public @Override boolean isFilteredLine(String line)
	{
		// Only stack-frame lines, which start with a tab and "at ", can be filtered. Frames from
		// user code always pass through.
		if(line.startsWith("\tat ")) {
			if(line.contains("org.junit."))
				return true;
			if(line.contains("sun.reflect."))
				return true;
			if(line.contains("java.lang.reflect."))
				return true;
			if(line.contains("junit.framework."))
				return true;
		}
		return false;
	}
	
	@Override
	public String classifyLine( String line )
	{
		if(line.startsWith("junit.framework.AssertionFailedError:"))
			return "error";
		if(line.startsWith("java.lang.AssertionError"))
			return "error";
		// null means the line keeps the default style.
		return null;
	}

}
