/*
 * An action that views the selected resource through the owner dialog, with the flag that a Shift
 * double-click sets turned on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAllAction implements ActionListener {

    final ResourcesDialog owner;

    RefreshAllAction(ResourcesDialog outer) {
        this.owner = outer;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.viewResource(true);
    }
}
