/*
 * Menu action that opens the panel's file chooser, and openFileChooser writes back any approved
 * choice.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileChooserOpenListener implements ActionListener {
    final PathContextMenuListener menu;

    FileChooserOpenListener(PathContextMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        menu.panel.openFileChooser();
    }

}
