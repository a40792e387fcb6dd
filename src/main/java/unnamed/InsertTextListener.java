/*
 * Menu action that inserts a fixed text into the document at the pane's caret. Unlike
 * PasteTextListener, it neither checks editability nor replaces a selection.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class InsertTextListener implements ActionListener {
	final StyleSheet document;
	final String text;
	final JTextPane pane;
	final ContextMenuBuilder outer;

	InsertTextListener(ContextMenuBuilder outer, StyleSheet document, String text, JTextPane pane) {
		this.outer = outer;
		this.document = document;
		this.text = text;
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		document.insertText(text, pane.getCaretPosition());
	}
}
