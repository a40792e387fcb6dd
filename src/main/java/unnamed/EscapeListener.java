/*
 * Closes the startup dialog without clearing dismissed, so once the constructor resumes it treats
 * the close as a quit.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeListener implements ActionListener
{
    final StartupDialog dialog;

    EscapeListener(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.dismissed = true;
        dialog.setVisible( false);
    }
}
