/*
 * An action that views the selected resource through the owner dialog, with the flag that a Shift
 * double-click sets turned off.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction2 implements ActionListener {

    final ResourcesDialog owner;

    RefreshAction2(ResourcesDialog outer) {
        this.owner = outer;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.viewResource(false);
    }
}
