/*
 * Appends a rounded rectangle spanned by the editor's previous and current points, then repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;

class RoundRectListener implements ActionListener{
    final ShapeMenuListener parent;
    RoundRectListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
             //add RoundRectangle from last 2 points
            double w = Math.abs(parent.editor.previousPoint.getX()-parent.editor.currentPoint.getX());
            double h = Math.abs(parent.editor.previousPoint.getY()-parent.editor.currentPoint.getY());
            // The smaller coordinates give the top-left corner, so the two points may be any pair
            // of opposite corners.
            double x = Math.min(parent.editor.previousPoint.getX(), parent.editor.currentPoint.getX());
            double y = Math.min(parent.editor.previousPoint.getY(), parent.editor.currentPoint.getY());
            // Each corner arc is a quarter of its side: previous (0,0) and current (40,20) give a
            // 40 by 20 box with arcs 10 and 5.
            RoundRectangle2D a = new RoundRectangle2D.Double(x, y, w, h, w/4, h/4);
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();
    }
}
