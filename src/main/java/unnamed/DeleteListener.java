/*
 * Forwards a menu click to ResourcesDialog.deleteSelected, which asks for confirmation and deletes
 * the selected files.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteListener implements ActionListener {
    final ResourcesDialog dialog;
    DeleteListener(ResourcesDialog dialog) {this.dialog = dialog; }
    public void actionPerformed(ActionEvent e) {
        dialog.deleteSelected();
    }
}
