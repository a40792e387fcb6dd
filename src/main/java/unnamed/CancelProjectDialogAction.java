/*
 * Action that accepts the dialog's current selection, marks a project as chosen and hides the
 * startup dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelProjectDialogAction implements ActionListener {

    final StartupDialog owner;

    CancelProjectDialogAction(StartupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Runs acceptSelection before setting the flag and hiding the dialog.
        owner.acceptSelection();
        owner.projectChosen = true;
        owner.setVisible(false);
    }
}
