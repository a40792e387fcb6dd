/*
 * Copies the check item's selection into the editor's boldEnabled flag and passes the same value
 * to the editor document's setBoldDefault. It reads or changes nothing of any plot.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/**
 * The bold check item: sets bold text in the editor.
 */
class LogXMenuListener implements ActionListener {
	final JCheckBoxMenuItem item;
	final OptionsMenuAction menuAction;
	LogXMenuListener(OptionsMenuAction action, JCheckBoxMenuItem item){ menuAction = action; this.item = item; }
	public void actionPerformed(ActionEvent e) {
		menuAction.editor.boldEnabled = item.isSelected();
		menuAction.editor.document.setBoldDefault(item.isSelected());
	}
}
