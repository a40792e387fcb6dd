/*
 * Opens the dialog's one-per-line argument editor on the field's current application arguments and
 * writes the edited text back to the field; a null result leaves the field unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class AppArgsEditAction implements ActionListener
{
	final JTextField argsField;
	final ProjectSettingsDialog dialog;
	AppArgsEditAction(final ProjectSettingsDialog dlg, final JTextField field) { this.dialog = dlg; this.argsField = field; }
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String newValue = dialog.editArgumentList(argsField.getText(), "Application arguments (one per line)", "AppArgs");
		if (newValue != null)
			argsField.setText(newValue);
	}
}
