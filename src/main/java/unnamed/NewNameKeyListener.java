/*
 * Revalidates the rename input after every key release in the new-name field, and on Enter
 * confirms the dialog through its action bar.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NewNameKeyListener extends KeyAdapter {
    final RenameDialog dialog;
    NewNameKeyListener(RenameDialog dialog) {this.dialog = dialog; }
    @Override
    public void keyReleased(KeyEvent ev) {
         dialog.validateInput();
         if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
             dialog.actionBar.confirm();
         }
     }
}
