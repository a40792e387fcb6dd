/*
 * Replaces the owning ShapePanel's shape with an arrow built by ShapeFactory.arrow.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GearIconListener implements ActionListener {

    final ShapePanel owner;
    GearIconListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Shift passes 0.5 instead of 0 as the eighth argument; all the others are fixed.
        Shape a = ShapeFactory.arrow(0, 0, 30, 0,
                5, 12, 1.2,
                SwingUtils.isShiftPressed(e)?0.5:0, 0);
        owner.setShape(a);
    }
}
