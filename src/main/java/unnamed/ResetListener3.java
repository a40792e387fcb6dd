/*
 * On any action, calls SysInternals.openConsole; the event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener3 implements ActionListener {
    
    @Override
    public void actionPerformed(ActionEvent e) {
        SysInternals.openConsole();
    }
    
}
