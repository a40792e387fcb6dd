package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * All values are known: focuses the launch button once, so Enter launches at once.
 */
final class FirstFocusListener implements WindowFocusListener
{
	final ParamDialog dialog;

	FirstFocusListener(ParamDialog dialog)
	{
		this.dialog = dialog;
	}

	public void windowGainedFocus(WindowEvent e)
	{
		dialog.launchButton.requestFocusInWindow();
		dialog.frame.getRootPane().setDefaultButton(dialog.launchButton);
		dialog.frame.removeWindowFocusListener(this);
	}

	public void windowLostFocus(WindowEvent e)
	{
	}
}
