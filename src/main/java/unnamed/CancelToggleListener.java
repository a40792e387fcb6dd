/*
 * Mirrors the cancel toggle's selection into the owner's cancelled flag, so unselecting it clears
 * the flag again; unlike setCancelled, it posts no button update.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelToggleListener implements ActionListener {
    final SyncDialog owner;

    CancelToggleListener(SyncDialog syncDialog) {
        owner = syncDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.cancelled = owner.cancelButton.isSelected();
    }
}
