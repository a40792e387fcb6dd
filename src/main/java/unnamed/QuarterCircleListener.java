/*
 * Appends the arc ShapeWindow.arcBetween builds between the previous and current points, with 90
 * where HalfCircleListener passes 180 and the flag true, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Arc2D;

class QuarterCircleListener implements ActionListener{
    final ShapeMenuListener parent;
    QuarterCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add quarter circle from last 2 points
            Arc2D a = ShapeWindow.arcBetween(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY(), 90, true);
            // With Shift held the arc is connected to the path's current subpath; otherwise it
            // starts its own.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

    }
}
