/*
 * Button action that opens the system file manager on the folder holding the pair's source file;
 * any failure is only printed to standard error.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSourceFolderListener implements ActionListener {
    final SyncPair pair;
    final SyncDialog owner;
    OpenSourceFolderListener(SyncDialog f, SyncPair c) {
        owner = f;
        pair = c;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.openInFileManager(pair.sourceFile.getParentFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
