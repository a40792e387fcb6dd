/*
 * Pastes clipboard text into the document, replacing any selection. It does nothing on a
 * non-editable pane or when the clipboard text is null or empty.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class PasteTextListener implements ActionListener {
	final JTextPane pane;
	final StyleSheet document;
	final ContextMenuBuilder outer;

	PasteTextListener(ContextMenuBuilder outer, JTextPane pane, StyleSheet document) {
		this.outer = outer;
		this.pane = pane;
		this.document = document;
	}

	public void actionPerformed(ActionEvent e) {
		if (!pane.isEditable()) return;
		String text = Clipboard2.getClipboardText();
		if (text != null && text.length() > 0) {
			int selStart = pane.getSelectionStart();
			int selEnd = pane.getSelectionEnd();
			int caretPosition = pane.getCaretPosition();
			// replace the current selection with the pasted text
			if (selEnd - selStart > 0) {
				try {
					document.remove(selStart, selEnd - selStart);
					// Insertion moves to the selection start; for example, a selection from 5 to 9
					// removes 4 characters and the paste goes in at 5.
					caretPosition = selStart;
				}
				catch (Exception ex) {
					System.out.println("Can't remove NINSed: " + selStart + " " + selEnd + " " + caretPosition);
				}
			}
			// This still runs if removal failed, inserting at the unchanged caret position.
			document.insertText(text, caretPosition);
		}
	}
}
