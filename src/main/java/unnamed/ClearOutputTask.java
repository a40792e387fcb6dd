/*
 * Clears a console document when run, so the clear can be posted to the event thread;
 * JUnitTestRunner runs it with invokeAndWait before it writes any test output.
 */
package unnamed;

class ClearOutputTask implements Runnable
{
	final ConsoleDocument output;
	final JUnitTestRunner owner;
	
	ClearOutputTask( JUnitTestRunner owner, ConsoleDocument output ) {
		super();
		this.owner = owner;
		this.output = output;
	}

	public @Override void run()
	{
		output.clear();
	}
}
