/*
 * Inserts a text fixed at construction by passing the stored console document, text pane and text
 * to MenuBuilder.insertText when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

final class InsertTextAction2 implements ActionListener {
    final ConsoleDocument document;
    final JTextPane pane;
    final String text;

    InsertTextAction2(ConsoleDocument document, JTextPane pane, String text) {
        this.document = document;
        this.pane = pane;
        this.text = text;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MenuBuilder.insertText(this.document, this.pane, this.text);
    }
}
