package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the progress window cancels the work, as the cancel button does.
 */
class DialogWindowListener extends WindowAdapter
{
	final ProgressDialog2 dialog;

	DialogWindowListener(ProgressDialog2 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		dialog.cancelProcess();
	}
}
