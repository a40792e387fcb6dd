/*
 * Continue button of the newer-in-source dialog: hides the modal dialog without touching paused or
 * cancelled, so no file from it is copied and the sync goes on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class ContinueNewerSourceListener implements ActionListener {
    final JDialog dialog;

    final SyncDialog owner;

    ContinueNewerSourceListener(SyncDialog syncDialog, JDialog newDialog) {
        this.owner = syncDialog;
        this.dialog = newDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
