/*
 * On each action, constructs a new HtmlModeListener over the shared ConsoleDocument; the new
 * instance is not kept here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewWindowListener2 implements ActionListener {
    final ConsoleDocument document;

    NewWindowListener2(ConsoleDocument document) {
        this.document = document;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new HtmlModeListener(document);
    }
}
