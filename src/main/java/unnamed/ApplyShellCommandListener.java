/*
 * Button handler that opens a shell in the process working directory. If the text field holds a
 * non-blank command, the shell runs that command; otherwise the plain default shell opens.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTextField;

final class ApplyShellCommandListener implements ActionListener {
	final JTextField commandField;

	ApplyShellCommandListener(JTextField commandField) {
		this.commandField = commandField; 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String command = commandField.getText().trim();
			// The text is trimmed first, so a whitespace-only field also takes the default branch.
			// new File("").getAbsoluteFile() resolves to the working directory. Failures are only
			// printed.
			if (command.length() > 0) {
				DesktopUtils.openShellCommand(new File("").getAbsoluteFile(), command);
			} else {
				DesktopUtils.openShell(new File("").getAbsoluteFile());				
			}


		} catch (Exception t) {
			t.printStackTrace();
		}	

	}

}
