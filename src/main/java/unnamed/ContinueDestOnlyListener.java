package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Leaves destination-only files in place. The pause and cancel flags are not changed here.
 */
class ContinueDestOnlyListener implements ActionListener {
    final JDialog dialog;

    final SyncDialog owner;

    ContinueDestOnlyListener(SyncDialog syncDialog, JDialog newDialog) {
        this.owner = syncDialog;
        this.dialog = newDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // just closing the dialog will not cancel and not copy, so just
        // continue
        dialog.setVisible(false);
    }
}
