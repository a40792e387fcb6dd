package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the tRun window releases it; the VM ends with the last one.
 */
final class WindowCloseListener2 extends WindowAdapter
{
	final ParamDialog dialog;

	WindowCloseListener2(ParamDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		dialog.frame.dispose();
		dialog.release();
	}
}
