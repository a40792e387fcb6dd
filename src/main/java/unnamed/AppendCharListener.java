/*
 * Appends the text of whichever button fired the event to the end of the font browser's text
 * field, which it reaches through the parent menu listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class AppendCharListener implements ActionListener {
	final ShowCharMenuListener parent;
	AppendCharListener(ShowCharMenuListener parent) {
		this.parent = parent;
	}
	@Override public void actionPerformed(ActionEvent e) {
		String ch = ((JButton)e.getSource()).getText();
		parent.browser.textField.setText( parent.browser.textField.getText() + ch );  // +=
	}
}
