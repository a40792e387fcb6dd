/*
 * Opens the dialog's one-per-line argument editor on the field's current JVM arguments and writes
 * the edited text back to the field; a null result leaves the field unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class JvmArgsEditAction implements ActionListener
{
	final JTextField argsField;
	final ProjectSettingsDialog dialog;
	JvmArgsEditAction(final ProjectSettingsDialog dlg, final JTextField field) { this.dialog = dlg; this.argsField = field; }
	@Override
	public void actionPerformed(ActionEvent e)
	{
		String newValue = dialog.editArgumentList(argsField.getText(), "JVM arguments (one per line)", "JVMArgs");
		if (newValue != null)
			argsField.setText(newValue);
	}
}
