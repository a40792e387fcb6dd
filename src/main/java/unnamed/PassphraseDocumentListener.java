/*
 * Rechecks the passphrase after every edit of the password field. A match with the expected
 * signature enables the close button, turns it green and hides the dialog at once. Any other text
 * disables the button and turns it red.
 */
package unnamed;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PassphraseDocumentListener implements DocumentListener {

    final PassphraseDialog dialog;

    PassphraseDocumentListener(PassphraseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        updateStatus();
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        updateStatus();
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        updateStatus();
    }

    /**
     * Derives a key from the whole current text each time, and any derivation error counts as no
     * match.
     */
    void updateStatus() {
        if (dialog.passphraseMatches()) {
            dialog.buttonBar.setCloseEnabled(true);
            dialog.buttonBar.setCloseBackground(Color.green);
            dialog.hideDialog();
        } else {
            dialog.buttonBar.setCloseEnabled(false);
            dialog.buttonBar.setCloseBackground(Color.red);
        }
    }
}
