/*
 * Copies the pause toggle's state into the owner's paused flag, which workers poll every 100 ms in
 * waitWhilePaused.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseToggleListener implements ActionListener {
    final SyncDialog owner;

    PauseToggleListener(SyncDialog syncDialog) {
        owner = syncDialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.paused = owner.pauseButton.isSelected();
    }
}
