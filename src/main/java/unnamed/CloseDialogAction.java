/*
 * Escape-key handler that BookmarkManager registers on its content pane; it only hides the dialog
 * with setVisible(false).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogAction implements ActionListener {
    final BookmarkManager dialog;

    CloseDialogAction(BookmarkManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
