/*
 * Replaces the owning ShapePanel's shape with a star polygon from ShapeFactory each time the
 * action fires.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChevronIconListener implements ActionListener {

    final ShapePanel owner;
    ChevronIconListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {

        // Shift changes only the fourth argument, from 2 to 11.
        Shape star = ShapeFactory.starPolygon(16, 16, 9,
                SwingUtils.isShiftPressed(e)?11:2, 9, 0);
        owner.setShape(star);
    }
}
