/*
 * Forwards a menu click to ResourcesDialog.openParentFolder, which opens the selected file's
 * folder in the file manager.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFolderListener implements ActionListener {
    final ResourcesDialog dialog;
    OpenFolderListener(ResourcesDialog dialog) {this.dialog = dialog; }
    public void actionPerformed(ActionEvent e) {
        dialog.openParentFolder();
    }
}
