/*
 * Cancel handler for the scan options dialog that only hides it. Hiding it lets the modal
 * setVisible call in showScanDialog return, and no search starts.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class CancelSearchListener implements ActionListener {
    final JDialog dialog;
    final JavadocFinderDialog owner;

    CancelSearchListener(JavadocFinderDialog owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.setVisible(false);
    }
}
