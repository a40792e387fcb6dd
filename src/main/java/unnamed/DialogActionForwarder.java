/*
 * Forwards every action event to the settings dialog's updateAdvancedVisibility; the event itself
 * is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionForwarder implements ActionListener
{
	final ProjectSettingsDialog dialog;
	DialogActionForwarder(final ProjectSettingsDialog dlg) { this.dialog = dlg; }
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		dialog.updateAdvancedVisibility();
	}
}
