/*
 * Menu action that opens the folder holding the path through DesktopUtils.openInFileManager,
 * offered only when the path is not a directory and its parent exists.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenParentFolderListener3 implements ActionListener {
    final File file;
    final PathContextMenuListener menu;

    OpenParentFolderListener3(PathContextMenuListener menu, File file) {
        this.menu = menu;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        DesktopUtils.openInFileManager(file.getParentFile());
    }

}
