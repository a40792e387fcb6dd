/*
 * Stop button of the newer-in-source dialog: flags the owner as cancelled, which makes workers
 * throw at their next copyFile, then hides the modal dialog so the blocked opener resumes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class CancelNewerSourceListener implements ActionListener {
    final JDialog dialog;

    final SyncDialog owner;

    CancelNewerSourceListener(SyncDialog syncDialog, JDialog newDialog) {
        this.owner = syncDialog;
        this.dialog = newDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setCancelled(true);
        dialog.setVisible(false);
    }
}
