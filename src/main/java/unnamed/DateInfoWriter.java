/*
 * Writes the system time report into the dialog's console document. It runs on a separate thread
 * started by SystemDateInfoAction.
 */
package unnamed;

class DateInfoWriter
implements Runnable
{
	final SystemDateInfoAction owner;
	final ConsoleDocument infoText;
	
	DateInfoWriter( SystemDateInfoAction action, ConsoleDocument infoText ) {
		super();
		this.owner = action;
		this.infoText = infoText;
	}

	public @Override void run()
	{
		SystemTimes.printSystemTimes( this.infoText.createPrintStream(false) );
	}
}
