/*
 * Asks the host's completion popup to search for the stored text, starting one line after the
 * stored line.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GotoNextLineAction implements ActionListener {
    final String text;
    final int line;
    final ContextMenuBuilder owner;

    GotoNextLineAction(ContextMenuBuilder owner, String text, int line) {
        this.owner = owner;
        this.text = text;
        this.line = line;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.host.completionPopup.searchAt(text, line + 1);
    }
}
