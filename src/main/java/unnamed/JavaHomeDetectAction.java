/*
 * Opens a CompilerSettingsDialog owned by the settings dialog, then relabels the button with the
 * compiler description that CompilerSettingsDialog reports statically.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class JavaHomeDetectAction implements ActionListener
{
	final JButton button;
	final ProjectSettingsDialog dialog;
	JavaHomeDetectAction(final ProjectSettingsDialog dlg, final JButton b) { this.dialog = dlg; this.button = b; }
	@Override
	public void actionPerformed(ActionEvent e)
	{
		new CompilerSettingsDialog(dialog);
		this.button.setText(CompilerSettingsDialog.getCompilerDescription());
	}
}
