package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JComponent;

/**
 * Focuses the first editor once, when the tRun window first gets the focus.
 */
final class InitialFocusListener implements WindowFocusListener
{
	final ParamDialog dialog;
	final JComponent editor;

	InitialFocusListener(ParamDialog dialog, JComponent editor)
	{
		this.dialog = dialog;
		this.editor = editor;
	}

	public void windowGainedFocus(WindowEvent e)
	{
		editor.requestFocusInWindow();
		dialog.frame.removeWindowFocusListener(this);
	}

	public void windowLostFocus(WindowEvent e)
	{
	}
}
