/*
 * Moves keyboard focus into the passphrase dialog's password field each time the dialog is shown,
 * so the user can type at once.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogShowListener extends ComponentAdapter {

    final PassphraseDialog dialog;

    DialogShowListener(PassphraseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        dialog.passwordField.requestFocus();
    }
}
