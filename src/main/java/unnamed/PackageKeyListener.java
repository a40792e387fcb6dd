/*
 * Revalidates the rename input after every key release in the package field, so the error text
 * follows typing.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PackageKeyListener extends KeyAdapter {
    final RenameDialog dialog;
    PackageKeyListener(RenameDialog dialog)  {this.dialog = dialog; }
    @Override
    public void keyReleased(KeyEvent ev) {
        dialog.validateInput();
    }
}
