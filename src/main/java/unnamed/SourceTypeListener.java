/*
 * On a source type change, shows the file rows for index 0 and the URL rows for any other index.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceTypeListener implements ActionListener {
	final WatchFrame frame;
	final WatchEditorDialog dialog;

	SourceTypeListener(WatchEditorDialog dialog, WatchFrame frame) {
		this.dialog = dialog;
		this.frame = frame;
	}

	public void actionPerformed(final ActionEvent e) {
		dialog.showSourceRows(dialog.sourceTypeCombo.getSelectedIndex() == 0);
	}
}
