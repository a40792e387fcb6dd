/*
 * Button handler that constructs a FileFilters for the dialog with the physical-drives flag false,
 * then loads the dialog's home chooser with the paths from FileFilters.getJdkPaths(false).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener2 implements ActionListener {
	final JdkSelectionDialog dialog;

	SearchButtonListener2(JdkSelectionDialog d) {
		dialog = d;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean physDrives = false;
		new FileFilters(dialog, physDrives);
		dialog.homeChooser.setPredefinedPaths(FileFilters.getJdkPaths(false));
	}
}
