/*
 * Lets the user pick ECJ warning and error flags. It runs the ECJ help through EcjLauncher, opens
 * a selector prefilled from the two fields and, when confirmed, writes the built options back.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

class EcjWarningsSelectAction implements ActionListener {
	final JButton button;
	final CompilerSettingsDialog owner;
	EcjWarningsSelectAction(CompilerSettingsDialog owner, JButton button) {
		this.owner=owner;
		this.button=button;
	}
	public void actionPerformed(ActionEvent arg0) {
		// Any failure, from running ECJ to building the options, is shown in an error dialog next
		// to the button and leaves both fields unchanged.
		try {
			String out = EcjLauncher.runEcjHelp(""+owner.ecjJarChooser.getFile());
			WarningSelector wp = new WarningSelector(out, owner.ecjWarningsField.getText(), owner.ecjErrorsField.getText());
			if (wp.showDialog(button)) {
				// read set flags, transform to -warn:-
				String warnings[] = wp.buildOptions();
				// buildOptions returns the warning flags at index 0 and the error flags at index
				// 1.
				owner.ecjWarningsField.setText(warnings[0]);
				owner.ecjErrorsField.setText(warnings[1]);
			}
		} catch (Exception e2) {
			JOptionPane.showMessageDialog(button, "Error: "+e2.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
