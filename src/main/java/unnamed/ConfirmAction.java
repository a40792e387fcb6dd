/*
 * Enter action of a JavaDocDialog: records acceptance by clearing cancelled, then hides the dialog
 * without cleanup.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmAction implements ActionListener {
    final JavaDocDialog dialog;

    ConfirmAction(JavaDocDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancelled = false;
        dialog.setVisible(false);
    }
}
