/*
 * Menu action that adds a straight segment from the path's current end to the editor's last
 * clicked model point, then repaints the window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineToListener2 implements ActionListener {

    final PointMenuListener owner;

    LineToListener2(final PointMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.owner.path.lineTo(
                owner.owner.currentPoint.getX(),
                owner.owner.currentPoint.getY());
        owner.owner.repaint();
    }
}
