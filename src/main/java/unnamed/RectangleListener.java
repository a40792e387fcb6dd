/*
 * Appends a rectangle spanned by the editor's previous and current points to the path, then
 * repaints.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;

class RectangleListener implements ActionListener{
    final ShapeMenuListener parent;
    RectangleListener(ShapeMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){
             //add Rectangle from last 2 points
            Rectangle2D a = new Rectangle2D.Double(0, 0, 0, 0);
            // Any two opposite corners work: previous (10,20) and current (4,5) give x 4, y 5,
            // width 6 and height 15.
            a.setFrameFromDiagonal(parent.editor.previousPoint.getX(), parent.editor.previousPoint.getY(),
                    parent.editor.currentPoint.getX(), parent.editor.currentPoint.getY());
            // Shift connects the rectangle to the current subpath.
            parent.editor.path.append(a, SwingUtils.isShiftPressed(e));
            parent.editor.repaint();

        }

}
