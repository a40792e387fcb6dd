package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/** Opens the archive of the last restore in the zip viewer. */
class OpenRestoredFileAction implements ActionListener {
    final BackupMenuListener owner;
    final File restoreFile;

    OpenRestoredFileAction(BackupMenuListener owner, File restoreFile) {
        this.owner = owner;
        this.restoreFile = restoreFile;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        new ArchiveViewer(restoreFile, false, AppContext.getMainFrame(), restoreFile.getParentFile());
    }
}
