package unnamed;

import javax.swing.JLabel;
import javax.swing.SwingWorker;

/**
 * Asks for the current code page in a background worker and shows it in a label.
 */
class CodePageWorker extends SwingWorker
{
	final ConverterFrame frame;
	final JLabel label;

	//<editor-fold defaultstate="collapsed" desc="member methods">

	CodePageWorker(ConverterFrame theFrame, JLabel theLabel)
	{
		super();
		frame = theFrame;
		label = theLabel;
	}

	/**
	 * Runs "cmd /C chcp", so this only works on Windows. A failure becomes the returned text
	 * instead of being thrown, so the label shows the error.
	 */
	protected final String queryCodePage()
	{
		try
		{
			return ProcessUtils.runCommand("cmd", "/C", "chcp");
		}
		catch (Exception ex)
		{
			return "Failed: "+ex.getMessage();
		}
	}

	/**
	 * Runs on the event thread. If get() throws, the label keeps its old text.
	 */
	@Override
	protected void done()
	{
		try
		{
			label.setText((String) get());
		}
		catch (Exception ex)
		{
		}
	}


	@Override
	protected Object doInBackground()
	{
		return queryCodePage();
	}

	//</editor-fold>
}
