/*
 * Cancel button handler of KeystoreGeneratorDialog. It hides the dialog without generating
 * anything, so generated stays false and the modal show call returns to the caller.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// -----------------------------------------------------------------------------
// USER EVENTS
// -----------------------------------------------------------------------------
class CloseDialogListener2 implements ActionListener {
    final KeystoreGeneratorDialog dialog;
    CloseDialogListener2(KeystoreGeneratorDialog keystoreDialog) {
        this.dialog = keystoreDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
