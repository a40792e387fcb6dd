/*
 * Lets the user choose javac Xlint flags. It reads the Xlint options offered by the project's
 * javac, shows them prefilled from the current field and, when confirmed, writes the built option
 * back.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

class XlintSelectAction implements ActionListener {
	final JButton button;
	final CompilerSettingsDialog owner;
	XlintSelectAction(CompilerSettingsDialog owner, JButton button) {
		this.owner=owner;
		this.button=button;
	}
	public void actionPerformed(ActionEvent e) {
		// Any failure is shown in an error dialog next to the button and leaves the field
		// unchanged.
		try {
			String out = LintFlags.getXlintOptions(AppContext.getProject().getJavacFile());
			XlintSettingsPanel xp = new XlintSettingsPanel(out, owner.xlintField.getText());
			if (xp.showDialog(button)) {
				// read set flags, transform to xlint or xlint:-string...
				owner.xlintField.setText(xp.buildXlintOption());
			}
		} catch (Exception e2) {
			JOptionPane.showMessageDialog(button, "Error: "+e2.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
