/*
 * Updates a status label in the jar creation dialog to say whether the jar will be signed and, if
 * it will, with which alias from the signature settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

class SignJarListener implements ActionListener {
    final JLabel label;
    final JarCreationDialog owner;

    SignJarListener(JarCreationDialog dialog, JLabel jLabel) {
        this.owner = dialog;
        this.label = jLabel;
    }

    public void actionPerformed(ActionEvent event) {
        // The alias is read at click time, so the label shows the current settings choice.
        if (this.owner.sign.isSelected())
            this.label.setText("jar file will be signed with the alias " + this.owner.signatureSettings.getSelectedAlias());
        else
            this.label.setText("jar file will not be signed");
    }
}
