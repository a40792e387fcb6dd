/*
 * Opens the given local file or folder with the desktop's handler when its menu item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class BrowseFolderAction implements ActionListener {
    final File file;
    final ContextMenuBuilder owner;

    BrowseFolderAction(ContextMenuBuilder owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DesktopUtils.openLocalFile(file);
        } catch (Exception ex) {
            AppContext.logError(ex, "Can't open browser for " + file);
        }
    }
}
