/*
 * Appends the arc ShapeWindow.arcBetween builds between the previous and current points, with 180
 * and the flag false where HalfCircleListener passes true, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Arc2D;

class ReverseHalfCircleListener implements ActionListener{
    final ShapeMenuListener parent;
    ReverseHalfCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add half circle from last 2 points
            Arc2D a = ShapeWindow.arcBetween(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY(), 180, false);
            // With Shift held the arc joins the current subpath; otherwise it begins a new one.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

    }
}
