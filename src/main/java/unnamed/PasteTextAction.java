/*
 * Pastes the system clipboard text into the console document through MenuBuilder.insertText when
 * fired.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

final class PasteTextAction implements ActionListener {
    final ConsoleDocument document;
    final JTextPane pane;

    PasteTextAction(ConsoleDocument document, JTextPane pane) {
        this.document = document;
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String text;
        // A null or empty clipboard result leaves the document untouched.
        if ((text = Clipboard2.getClipboardText()) != null && text.length() > 0) {
            MenuBuilder.insertText(this.document, this.pane, text);
        }

    }
}
