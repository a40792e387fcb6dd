/*
 * Menu action that opens a VM crash file in a text editor dialog and reports any load failure in
 * an error dialog naming the file.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class OpenCrashListener implements ActionListener {
	final File file;
	final ProcessPanel panel;

	OpenCrashListener(ProcessPanel panel, File crash) {
		this.panel = panel;
		this.file = crash;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TextEditorDialog ep = new TextEditorDialog(AppContext.getMainFrame(), "VM crash "+file.getName(), false, false);
		try {
			ep.loadFile(file);
		} catch (Exception ex) {
			// The stack trace goes to standard error, while the user sees only the exception
			// message.
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Can't open file: "+file+"\n"+ex.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
