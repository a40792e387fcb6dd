/*
 * Handles Escape for DialogButtonPanel by calling cancel, which closes the owner even when the
 * Cancel button would not.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeKeyListener2 implements ActionListener {
    final DialogButtonPanel panel;

    EscapeKeyListener2(DialogButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // simulate cancel
        panel.cancel();
    }
}
