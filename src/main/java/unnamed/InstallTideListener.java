/*
 * Opens an install dialog owned by the startup dialog when the install button is pressed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InstallTideListener implements ActionListener
{
    final StartupDialog dialog;

    InstallTideListener(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        new InstallTideDialog( dialog, true, null);
    }
}
