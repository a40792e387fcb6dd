/*
 * When the close button fires, marks the panel confirmed and not cancelled, then always closes the
 * owning window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener2 implements ActionListener {
    final DialogButtonPanel panel;

    ConfirmListener2(DialogButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.confirmed = true;
        this.panel.cancelled = false;
        this.panel.closeOwner();
    }
}
