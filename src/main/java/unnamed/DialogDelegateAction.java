/*
 * Forwards every action event to the settings dialog's showRuntimeOptions; the event itself is
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogDelegateAction implements ActionListener
{
	final ProjectSettingsDialog dialog;
	DialogDelegateAction(final ProjectSettingsDialog dlg)
	{
		this.dialog = dlg;
	}
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		dialog.showRuntimeOptions();
	}
}
