/*
 * Menu action that asks the process launcher to start another instance, with the startup dialog as
 * owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartInstanceAction implements ActionListener {

    final ContextMenuMouseListener menuListener;

    StartInstanceAction(ContextMenuMouseListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The second argument is passed as null.
        ProcessLauncher.launch(menuListener.owner, null);
    }
}
