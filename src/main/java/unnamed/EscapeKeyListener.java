/*
 * Cancels the rename dialog through its action bar; RenameDialog binds this listener to the Escape
 * key on its content pane.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeKeyListener implements ActionListener {
    final RenameDialog dialog;
    EscapeKeyListener(RenameDialog dialog) {this.dialog = dialog; }
    public void actionPerformed(ActionEvent e) {
        dialog.actionBar.cancel();
    }
   }
