/*
 * Menu action that starts a new subpath at the editor's last clicked model point, then repaints
 * the window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveToListener2 implements ActionListener {

    final PointMenuListener owner;

    MoveToListener2(final PointMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // GeneralPath replaces a moveTo that directly follows another, so choosing this twice just
        // moves the start point.
        owner.owner.path.moveTo(
                owner.owner.currentPoint.getX(),
                owner.owner.currentPoint.getY());
        owner.owner.repaint();
    }
}
