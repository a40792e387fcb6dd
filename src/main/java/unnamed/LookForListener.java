/*
 * When the Look for choice changes, the filter text is editable only for an index above 0, so the
 * first entry locks it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookForListener implements ActionListener {
	final WatchFrame frame;
	final WatchEditorDialog dialog;

	LookForListener(WatchEditorDialog dialog, WatchFrame frame) {
		this.dialog = dialog;
		this.frame = frame;
	}

	public void actionPerformed(final ActionEvent e) {
		dialog.lookForText.setEditable(dialog.lookForCombo.getSelectedIndex() > 0);
	}
}
