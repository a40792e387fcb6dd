/*
 * Menu action that opens the transfer dialog, owned by the startup dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TCOMTransferAction implements ActionListener {

    final ContextMenuMouseListener menuListener;

    TCOMTransferAction(ContextMenuMouseListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The dialog is created and not kept; this action holds no reference to it.
        new TcomTransferDialog(menuListener.owner);
    }
}
