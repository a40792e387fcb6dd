/*
 * Handles the scratch button. It accepts the selection, flags a scratch request and hides the
 * dialog, so the blocked constructor resumes without quitting.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScratchProjectListener implements ActionListener
{
    final StartupDialog dialog;

    ScratchProjectListener(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Must run before hiding; otherwise dismissed would still be true when the constructor
        // resumes.
        dialog.acceptSelection();
        dialog.scratchRequested = true;
        dialog.setVisible( false);
    }
}
