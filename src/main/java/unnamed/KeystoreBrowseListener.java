/*
 * PassGen button handler of KeystoreGeneratorDialog. It draws each of 12 characters independently
 * from 62 symbols, giving 62^12 possible passwords, so both fields can be filled without typing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.SecureRandom;

// -----------------------------------------------------------------------------
// USER EVENTS
// -----------------------------------------------------------------------------
class KeystoreBrowseListener implements ActionListener {
    final KeystoreGeneratorDialog dialog;
    KeystoreBrowseListener(KeystoreGeneratorDialog keystoreDialog) {
        this.dialog = keystoreDialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Fills both password fields with the same 12 random letters and digits.
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        // SecureRandom is used because the result becomes a keystore password.
        final SecureRandom random = new SecureRandom();
        final char[] password = new char[12];
        // nextInt(62) yields 0 to 61, which covers every index of chars.
        for (int i = 0; i < password.length; i++) password[i] = chars.charAt(random.nextInt(chars.length()));
        dialog.passwordField.setText(new String(password));
        dialog.passwordVerifyField.setText(new String(password));
    }
}
