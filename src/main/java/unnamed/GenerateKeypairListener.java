/*
 * Shows a keystore generator dialog over the owner dialog and, if the generator's generated flag
 * is set afterwards, copies the new keystore path and password into the signer panel, reloads the
 * panel's alias list from that keystore and saves the panel settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class GenerateKeypairListener implements ActionListener {

    final JDialog dialog;
    final SignerDialog panel;

    GenerateKeypairListener(SignerDialog panel, JDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        final KeystoreGeneratorDialog d2 = new KeystoreGeneratorDialog(dialog);
        d2.setVisible(true);
        if (d2.generated) {
            panel.keystoreField.setPath(d2.getKeystoreFile().getAbsolutePath());
            panel.passwordField.setText(new String(d2.getPassword()));
            // Aliases are loaded with the password taken from the generator, not read back from
            // the password field.
            panel.loadAliases(panel.keystoreField.getFile(), d2.getPassword());
            panel.saveSettings();
        }
    }
}
