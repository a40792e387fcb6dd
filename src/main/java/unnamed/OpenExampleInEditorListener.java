/*
 * Button handler that lets the user choose a file and opens it, either through the system editing
 * action or with the editor command typed in the field. This lets the command be tried before it
 * is saved.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextField;

final class OpenExampleInEditorListener implements ActionListener {
	final JButton openExampleButton;
	final JTextField commandField;

	OpenExampleInEditorListener(JButton openExampleButton, JTextField commandField) {
		this.openExampleButton = openExampleButton; this.commandField = commandField; 
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			FileChooser fc = new FileChooser(openExampleButton);
			// The chooser uses the preference key test_custom_editor with a null starting file. A
			// cancelled choice returns null and ends the handler.
			File f = fc.setTitle("Choose an example to open").
					setPreferenceKey("test_custom_editor", (File)null).
					chooseFile();

			if (f == null) return;

			System.out.println("open as example " + f);
			String command = commandField.getText().trim();
			// The command is trimmed, so a whitespace-only field also goes to editFile. Otherwise
			// the command and absolute path are handed to openDocument.
			if (command.isEmpty()) {
				DesktopUtils.editFile(f.getAbsolutePath(), false);
			} else {
				System.out.println("using custom editor " + command);
				DesktopUtils.openDocument(f.getAbsolutePath(), command, false);
			}

		} catch (Exception t) {
			t.printStackTrace();
		}	

	}

}
