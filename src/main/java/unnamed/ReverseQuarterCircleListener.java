/*
 * Appends the arc ShapeWindow.arcBetween builds between the previous and current points, with 90
 * and the flag false where QuarterCircleListener passes true, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Arc2D;

class ReverseQuarterCircleListener implements ActionListener{
    final ShapeMenuListener parent;
    ReverseQuarterCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add quarter circle from last 2 points
            Arc2D a = ShapeWindow.arcBetween(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY(), 90, false);
            // With Shift held the arc joins the current subpath; otherwise it begins a new one.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

    }
}
