/*
 * Execute button listener for one ant row: it runs the row's script with its comma separated
 * targets, registers the process with the workspace monitor and closes the ant dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

final class ExecuteAntListener implements ActionListener {
	final FilePathField filePicker;
	final JTextField targetsField;
	final JDialog dialog;

	ExecuteAntListener(FilePathField _path, JTextField _targets, JDialog owner) {
		filePicker = _path;
		targetsField = _targets;
		dialog = owner;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// The targets text is split on commas, and launchAnt trims each part.
			Process pr = AntSupport.launchAnt(filePicker.getFile(), targetsField.getText().split(","));
			AppContext.getWorkspace().getProcessMonitor().addProcess("Ant Exec: "+filePicker.getFile()+": "+targetsField.getText(), pr, false);
			dialog.setVisible(false);
			dialog.dispose();
		} catch (Exception ex) {
			// On failure the ant dialog stays open, and the message is shown over it.
			ex.printStackTrace();
			JOptionPane.showMessageDialog(dialog, "Can't execute ant\n   "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
