/*
 * Menu action that closes the current subpath of the editor window's shared path, then repaints so
 * the closing segment appears.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePathListener implements ActionListener {

    final PointMenuListener owner;

    ClosePathListener(final PointMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.owner.path.closePath();
        owner.owner.repaint();
    }
}
