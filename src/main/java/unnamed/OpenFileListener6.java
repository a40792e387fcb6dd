/*
 * Menu action for an existing file that hands the file to DesktopUtils.openInFileManager; the
 * stored menu reference is not read here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFileListener6 implements ActionListener {
    final File file;
    final PathContextMenuListener menu;

    OpenFileListener6(PathContextMenuListener menu, File file) {
        this.menu = menu;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        DesktopUtils.openInFileManager(file);
    }

}
