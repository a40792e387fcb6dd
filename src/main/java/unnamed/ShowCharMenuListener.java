/*
 * Pops up a character menu built for the table's current font at the button's corner. Picking an
 * entry appends its text to the text field through AppendCharListener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ShowCharMenuListener implements ActionListener {
	final FontChooser2 browser;
	final JButton button;
	ShowCharMenuListener(FontChooser2 browser, JButton button) {
		this.browser = browser;
		this.button = button;
	}
	@Override public void actionPerformed(ActionEvent e) {
		MenuFactory.createCharMenu(browser.table.getFont(), new AppendCharListener(this)).show(button, 0, 0);
	}
}
