/*
 * On any action, calls SysInternals.runProcessExplorer and ignores the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeAllListener implements ActionListener {
    
    @Override
    public void actionPerformed(ActionEvent e) {
        SysInternals.runProcessExplorer();
    }
}
