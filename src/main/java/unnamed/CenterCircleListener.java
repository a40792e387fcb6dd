package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * origin is the previous point
 * and the second point defines the radius.
 */
class CenterCircleListener implements ActionListener{
    final ShapeMenuListener parent;
    CenterCircleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
            //add circle from last 2 points
            double r = ShapeWindow.distance(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY());
            // Coincident points give radius 0; clamping to 2 keeps a visible circle.
            if (r<=0) r = 2;// minimal circle
            Shape a = ShapeWindow.circle(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(), r);
            // The connect flag comes from the shift test; true joins the circle to the last path
            // point instead of starting a new subpath.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();
    }
}
