/*
 * Escape action of a JavaDocDialog: marks it cancelled and hides it without running its cleanup.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {
    final JavaDocDialog dialog;

    CancelAction(JavaDocDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancelled = true;
        dialog.setVisible(false);
    }
}
