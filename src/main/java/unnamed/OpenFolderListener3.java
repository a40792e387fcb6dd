/*
 * Menu action for an existing folder that passes that folder to DesktopUtils.openInFileManager;
 * the stored menu reference is not used here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFolderListener3 implements ActionListener {
    final File file;
    final PathContextMenuListener menu;

    OpenFolderListener3(PathContextMenuListener menu, File file) {
        this.menu = menu;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        DesktopUtils.openInFileManager(file);
    }
}
