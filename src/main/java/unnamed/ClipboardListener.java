/*
 * Menu action that copies a fixed text to the clipboard; if the text is null, the click does
 * nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClipboardListener implements ActionListener {
	final String text;
	final ContextMenuBuilder outer;

	ClipboardListener(ContextMenuBuilder outer, String text) {
		this.outer = outer;
		this.text = text;
	}

	public void actionPerformed(ActionEvent e) {
		if (text != null) Clipboard2.copy(text);
	}
}
