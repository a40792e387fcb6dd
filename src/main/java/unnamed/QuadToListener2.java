/*
 * Menu action that adds a quadratic curve using the click before last as control point and the
 * last click as end point, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuadToListener2 implements ActionListener {

    final PointMenuListener owner;

    QuadToListener2(final PointMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // After just one click, previousPoint is still its starting value of (0,0).
        owner.owner.path.quadTo(
                owner.owner.previousPoint.getX(),
                owner.owner.previousPoint.getY(),
                owner.owner.currentPoint.getX(),
                owner.owner.currentPoint.getY());
        owner.owner.repaint();
    }
}
