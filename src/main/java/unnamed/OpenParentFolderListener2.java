/*
 * Hides the owning dialog, then asks the desktop to open the folder that contains the popup row's
 * file. A file with no parent is skipped, and any failure is only printed.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenParentFolderListener2 implements ActionListener {
	final RowPopupMouseListener dialog;
	final FileEntry3 entry;
	OpenParentFolderListener2(RowPopupMouseListener dialog, FileEntry3 entry) {
		this.dialog = dialog;
		this.entry = entry;
	}
	@Override public void actionPerformed(ActionEvent e) {
		dialog.owner.parentDialog.setVisible(false);
		try {
			File parent = entry.file.getParentFile();
			if(parent!=null) {
				Desktop.getDesktop().open(parent);
			}
		} catch(Exception ex) { ex.printStackTrace(); }
	}
}
