/*
 * Opens a JarExplorer on the popup row's file, owned by the window that contains the row table,
 * found through SwingUtils.getParentWindow.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDetailsListener implements ActionListener {
	final RowPopupMouseListener dialog;
	final FileEntry3 entry;
	ShowDetailsListener(RowPopupMouseListener dialog, FileEntry3 entry) {
		this.dialog = dialog;
		this.entry = entry;
	}
	@Override public void actionPerformed(ActionEvent e) {
		new JarExplorer(entry.file, SwingUtils.getParentWindow((Component) dialog.table));
	}
}
