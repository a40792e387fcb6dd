/*
 * Appends the arc ShapeWindow.arcBetween builds between the previous and current points, with 180
 * as its numeric argument and true as its flag, then repaints the editor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Arc2D;

class HalfCircleListener implements ActionListener{
    final ShapeMenuListener parent;
    HalfCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add half circle from last 2 points
            Arc2D a = ShapeWindow.arcBetween(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY(), 180, true);
            // With Shift held the arc is connected to the path's current subpath; otherwise it
            // starts its own.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

    }
}
