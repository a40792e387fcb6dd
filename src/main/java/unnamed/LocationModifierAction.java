/*
 * Menu action that asks the outline panel to show the code dialog for one node, passing whether
 * Shift was held when it fired.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LocationModifierAction implements ActionListener {
    final Node2 entry;
    final AstOutlinePanel owner;

    LocationModifierAction(AstOutlinePanel panel, Node2 entry) {
        this.owner = panel;
        this.entry = entry;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.showCodeDialog(entry, SwingUtils.isShiftPressed(evt));
    }
}
