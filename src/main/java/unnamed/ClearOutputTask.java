package unnamed;

/**
 * Run through invokeAndWait, so the output is empty before any new line is appended.
 */
class ClearOutputTask implements Runnable
{
	final ConsoleDocument output;
	final JUnitTestRunner owner;
	
	ClearOutputTask( JUnitTestRunner param0, ConsoleDocument param1 ) {
		super();
		this.owner = param0;
		this.output = param1;
	}

	public @Override void run()
	{
		output.clear();
	}
}
