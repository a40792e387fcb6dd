/*
 * Opens the one-argument-per-line editor for the ECJ custom options, using the customECJOptions
 * scratch area, and writes the confirmed text back to the field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog for multiline editing of ecj arguments. 
 */
class EcjArgsEditAction implements ActionListener {
	final CompilerSettingsDialog owner;
	EcjArgsEditAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		String mergeBack = owner.editArgsInDialog(owner.ecjArgsField.getText(),"ECJ compiler arguments (one per line)", "customECJOptions");
		if (mergeBack != null) owner.ecjArgsField.setText(mergeBack);
	}

}
