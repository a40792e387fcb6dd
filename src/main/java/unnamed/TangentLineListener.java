/*
 * Appends a straight segment to the editor's path, then repaints. The new end point lies along a
 * unit direction from a point of the path's last segment, level with the current point.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;

class TangentLineListener implements ActionListener {

    final PointMenuListener tool;
    TangentLineListener(PointMenuListener tool1){
        tool = tool1;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        ShapeWindow shapeEditor = tool.owner;
        //extends this previous segment
        //with a line aligned to our pointer
        int ns = ShapeWindow.countSegments(shapeEditor.path.getPathIterator(null));
        // The last segment's data comes back as p: p[0] and p[1] are the base for the new end
        // point, and p[2] and p[3] give its direction.
        double[] p = ShapeWindow.segmentEndpoints(shapeEditor.path.getPathIterator(null), ns - 1);

        //create a line perpendicular to previous
        double[] u = ShapeWindow.unitVectorOf(p[2], p[3]);
        double[] up = new double[]{-u[1], u[0]};
        double d = Line2D.ptLineDist(
                shapeEditor.currentPoint.getX(), shapeEditor.currentPoint.getY(),
                shapeEditor.currentPoint.getX()+up[0], shapeEditor.currentPoint.getY()+up[1],
                p[0], p[1]);
        // d is unsigned, so the end always lies ahead along u. With u (1,0) and p at (2,5), a
        // current point of (7,9) or of (-3,9) both end the line at (7,5).
        shapeEditor.path.lineTo(p[0]+d*u[0], p[1] + d*u[1]);
        shapeEditor.repaint();
    }

}
