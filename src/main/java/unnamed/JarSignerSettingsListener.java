/*
 * Shows the owner's signature settings panel in a modal dialog, then calls a second listener so
 * that controls depending on those settings can refresh.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

class JarSignerSettingsListener implements ActionListener {
    final JButton button;
    final ActionListener listener;
    final JarCreationDialog owner;

    JarSignerSettingsListener(JarCreationDialog dialog, JButton jButton, ActionListener actionListener) {
        this.owner = dialog;
        this.button = jButton;
        this.listener = actionListener;
    }

    public void actionPerformed(ActionEvent event) {
        JDialog dialog = new JDialog(this.owner, "Jar Signer Settings", true);
        dialog.add(this.owner.signatureSettings, BorderLayout.CENTER);
        dialog.pack();
        dialog.setLocationRelativeTo(this.button);
        // The dialog is modal, so setVisible blocks until it closes, and the follow-up call below
        // sees the user's final choices.
        dialog.setVisible(true);
        dialog.dispose();
        // This is called with a null event, so the given listener must not read its event
        // argument.
        this.listener.actionPerformed(null);
    }
}
