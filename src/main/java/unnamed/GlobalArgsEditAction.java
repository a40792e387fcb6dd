/*
 * Opens the one-per-line editor for the global compiler arguments, using the CompilerArgs scratch
 * area, and updates the field only when confirmed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GlobalArgsEditAction implements ActionListener {
	final CompilerSettingsDialog owner;
	GlobalArgsEditAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		String mergeBack = owner.editArgsInDialog(owner.globalArgsField.getText(),"global compiler arguments (one per line)", "CompilerArgs");
		if (mergeBack != null) owner.globalArgsField.setText(mergeBack);
	}
}
