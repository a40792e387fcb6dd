package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Launches the member with the edited values. Without "keep open" the window is hidden first and
 * the result viewer ends the VM.
 */
final class LaunchAction implements ActionListener
{
	final ParamDialog dialog;

	LaunchAction(ParamDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.launchCount.incrementAndGet();
		if (!dialog.keepOpenBox.isSelected())
			dialog.frame.setVisible(false);
		dialog.invoke();
	}
}
