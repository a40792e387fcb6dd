/*
 * Ends the whole process with exit status 0 when fired, without touching the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener2 implements ActionListener
{
    final StartupDialog dialog;

    ExitListener2(StartupDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        System.exit( 0);
    }
}
