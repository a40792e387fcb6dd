/*
 * Puts a drive root chosen in the context menu into the text field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class RecentPathListener implements ActionListener {
    final File file;
    final PathContextMenuListener menu;

    RecentPathListener(PathContextMenuListener menu, File file) {
        this.menu = menu;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // A disabled browse button marks the field read-only, so the choice is ignored, and
        // setText here bypasses setPath, so no listeners fire and no refresh is scheduled.
        if (menu.panel.isBrowseEnabled()) {
            menu.panel.pathField.setText("" + file);
        }

    }
}
