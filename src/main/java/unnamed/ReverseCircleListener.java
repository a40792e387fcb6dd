/*
 * Appends the circle from ShapeWindow.reverseCircle to the editor's path and repaints. The circle
 * is centered on the previous point, and its radius is the distance from there to the current
 * point.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReverseCircleListener implements ActionListener {
    final ShapeMenuListener parent;
    ReverseCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add circle from last 2 points
            double r = ShapeWindow.distance(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY());
            // A distance of 0 or less is replaced by radius 2, so the appended circle never
            // collapses to a point.
            if (r<=0) r = 2;// minimal radius
            Shape circle = ShapeWindow.reverseCircle(
                    parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(), r);
            // Shift passes true as append's connect flag, joining the circle to the current
            // subpath.
            parent.editor.path.append(circle, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

}
}
