/*
 * When the Cancel button fires, marks the panel as cancelled and not confirmed, then closes its
 * owner only if closing on cancel was requested.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {
    final boolean closeOnCancel;
    final DialogButtonPanel panel;

    CancelListener2(DialogButtonPanel panel, boolean closeOnCancel) {
        this.panel = panel;
        this.closeOnCancel = closeOnCancel;
    }

    public void actionPerformed(ActionEvent e) {
        this.panel.cancelled = true;
        this.panel.confirmed = false;
        if (this.closeOnCancel) {
            panel.closeOwner();
        }
    }
}
