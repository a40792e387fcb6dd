/*
 * When fired, passes Clipboard2's history, the stored console document and the text pane to
 * MenuBuilder.createEditMenu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

final class ExportTextAction implements ActionListener {
    final ConsoleDocument document;
    final JTextPane pane;

    ExportTextAction(ConsoleDocument document, JTextPane pane) {
        this.document = document;
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MenuBuilder.createEditMenu(Clipboard2.getInstance().getHistory(), this.document, this.pane);
    }
}
