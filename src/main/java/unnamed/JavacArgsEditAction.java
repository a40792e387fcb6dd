/*
 * Opens the one-per-line editor for the javac-specific arguments, using the
 * JavaCSpecificCompilerArgs scratch area, and updates the field only when confirmed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JavacArgsEditAction implements ActionListener {
	final CompilerSettingsDialog owner;
	JavacArgsEditAction(CompilerSettingsDialog owner) {
		this.owner=owner;
	}
	public void actionPerformed(ActionEvent e) {
		String mergeBack = owner.editArgsInDialog(owner.javacArgsField.getText(),"javac specific compiler arguments (one per line)", "JavaCSpecificCompilerArgs");
		if (mergeBack != null) owner.javacArgsField.setText(mergeBack);
	}
}
