/*
 * Hides the passphrase dialog on any action event. The dialog attaches it to the password field,
 * so pressing Enter closes the dialog whether or not the passphrase matches.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {

    final PassphraseDialog dialog;

    DialogCloseListener(PassphraseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.hideDialog();
    }
}
