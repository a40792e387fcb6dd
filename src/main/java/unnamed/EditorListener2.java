/*
 * Menu action that builds an edit menu for the given document and text pane from the clipboard
 * history.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class EditorListener2 implements ActionListener {
	final StyleSheet document;
	final JTextPane pane;
	final ContextMenuBuilder outer;

	EditorListener2(ContextMenuBuilder outer, StyleSheet document, JTextPane pane) {
		this.outer = outer;
		this.document = document;
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		MenuBuilder.createEditMenu(Clipboard2.getInstance().getHistory(), document, pane);
	}
}
