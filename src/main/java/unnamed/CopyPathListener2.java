/*
 * Copies the file's path to the clipboard as a file URL when its menu item is chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class CopyPathListener2 implements ActionListener {

    final File file;
    final PathContextMenuListener menu;

    CopyPathListener2(PathContextMenuListener menu, File file) {
        this.menu = menu;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        Clipboard2.copy(("file://" + file).replace(" ", "%20"));

    }
}
