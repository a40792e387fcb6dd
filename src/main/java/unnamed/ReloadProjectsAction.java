/*
 * Reruns the startup dialog's project chooser.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadProjectsAction implements ActionListener {

    final StartupDialog owner;

    ReloadProjectsAction(StartupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.chooseProject();
    }
}
