/*
 * Confirms the project table dialog on a double-click and hides it, which lets the blocked
 * listener read the selected row.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

class ProjectDoubleClickListener extends MouseAdapter {

    final KnownProjectsButtonListener owner;
    final DialogButtonPanel buttons;
    final JDialog dialog;

    ProjectDoubleClickListener(KnownProjectsButtonListener owner, DialogButtonPanel pnl, JDialog jDialog) {
        this.owner = owner;
        buttons = pnl;
        dialog = jDialog;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        // The first click of a double-click also selects the row, so a selection exists when the
        // dialog closes.
        if (mouseEvent.getClickCount() == 2) {
            buttons.confirm();
            dialog.setVisible(false);
        }
    }
}
