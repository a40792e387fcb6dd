/*
 * Replaces the owning ShapePanel's shape with a unit square from (0,0) to (1,1).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

class RectShapeListener implements ActionListener {
    final ShapePanel owner;
    RectShapeListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if (SwingUtils.isShiftPressed(e)){
            // Shift gives the same square with corner arcs of 0.25, a quarter of its side.
            owner.setShape(new RoundRectangle2D.Double(0, 0, 1, 1, 0.25, 0.25) );
        }else {
            owner.setShape(new Rectangle2D.Double(0, 0, 1, 1));
        }
    }
}
