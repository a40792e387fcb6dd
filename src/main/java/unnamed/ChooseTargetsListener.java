/*
 * Handles a row's target-picker button: it lists the targets of the row's ant file for ticking and
 * writes the chosen names back as a comma list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

final class ChooseTargetsListener implements ActionListener {
	final FilePathField filePicker;
	final JDialog dialog;
	final JTextField targetsField;

	ChooseTargetsListener(FilePathField _path, JDialog _antDialog, JTextField _targets) {
		filePicker = _path;
		dialog = _antDialog;
		targetsField = _targets;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// Null means the chooser was cancelled, so the field keeps its old text.
			List cats = AntSupport.chooseTargets(filePicker.getFile(), dialog);
			if (cats != null) {
				StringBuilder sb = new StringBuilder();
				for (Prerequisite t : (List<Prerequisite>)cats) {
					// Names are joined without spaces, so clean and jar give clean,jar, the form
					// that ExecuteAntListener splits.
					if (sb.length() > 0) sb.append(",");
					sb.append(t.label);
				}
				targetsField.setText(sb.toString());
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(dialog, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
