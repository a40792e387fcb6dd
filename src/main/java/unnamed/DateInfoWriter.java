package unnamed;

/**
 * Writes system time details into the dialog's document off the event thread.
 */
class DateInfoWriter
implements Runnable
{
	final SystemDateInfoAction owner;
	final ConsoleDocument infoText;
	
	DateInfoWriter( SystemDateInfoAction param0, ConsoleDocument param1 ) {
		super();
		this.owner = param0;
		this.infoText = param1;
	}

	public @Override void run()
	{
		SystemTimes.printSystemTimes( this.infoText.createPrintStream(false) );
	}
}
