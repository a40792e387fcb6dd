/*
 * Extends the editor's path with a cubic curve that ends at the current point, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SmoothCurveListener implements ActionListener{

    final PointMenuListener tool;
    SmoothCurveListener(PointMenuListener tool1){
        tool = tool1;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        // Both control points sit on the previous point, so the curve leaves the path's current
        // end, bends toward the previous point and finishes at the current point.
        ShapeWindow shapeEditor = tool.owner;
        //extends this last segment with a smoothed segment
        shapeEditor.path.curveTo(
                shapeEditor.previousPoint.getX(), shapeEditor.previousPoint.getY(),
                shapeEditor.previousPoint.getX(), shapeEditor.previousPoint.getY(),
                shapeEditor.currentPoint.getX(), shapeEditor.currentPoint.getY() );
        shapeEditor.repaint();
    }
}
