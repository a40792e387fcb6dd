/*
 * Menu action that asks the outline panel to select its node in the editor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LocationSelectAction implements ActionListener {
    final Node2 entry;
    final AstOutlinePanel owner;

    LocationSelectAction(AstOutlinePanel panel, Node2 entry) {
        this.owner = panel;
        this.entry = entry;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.selectInEditor(entry);
    }
}
