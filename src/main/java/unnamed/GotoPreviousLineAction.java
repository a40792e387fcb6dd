/*
 * Asks the host's completion popup to search backward for the stored text from the stored line
 * itself. Unlike the forward action, the line number is not shifted by one.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GotoPreviousLineAction implements ActionListener {
    final String text;
    final int line;
    final ContextMenuBuilder owner;

    GotoPreviousLineAction(ContextMenuBuilder owner, String text, int line) {
        this.owner = owner;
        this.text = text;
        this.line = line;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.host.completionPopup.searchBackAt(text, line);
    }
}
