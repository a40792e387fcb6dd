/*
 * Saves all open editors first, so unsaved edits are written before the project backup dialog
 * opens on the main frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateBackupAction implements ActionListener {
    final BackupMenuListener owner;

    CreateBackupAction(BackupMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getEditorPanel().saveAll();
        new ProjectBackupDialog(AppContext.getMainFrame());
    }
}
