/*
 * Continue button of the newer-in-destination dialog: only hides the modal dialog, setting no
 * flag, so nothing from it is copied and the sync carries on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class ContinueNewerDestListener implements ActionListener {
    final JDialog dialog;

    final SyncDialog owner;

    ContinueNewerDestListener(SyncDialog syncDialog, JDialog newDialog) {
        this.owner = syncDialog;
        this.dialog = newDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
