/*
 * Opens a new backups explorer frame, constructed with two false flags, each time the Backups
 * Explorer menu item fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenBackupsExplorerAction implements ActionListener {
    final BackupMenuListener owner;

    OpenBackupsExplorerAction(BackupMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new BackupsExplorerFrame(false, false);
    }
}
