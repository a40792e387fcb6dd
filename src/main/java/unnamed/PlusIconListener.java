/*
 * Replaces the owning ShapePanel's shape with a star polygon from ShapeFactory each time the
 * action fires.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlusIconListener implements ActionListener {

    final ShapePanel owner;
    PlusIconListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {

        // Shift changes only the third argument, from 5 to 15.
        Shape star = ShapeFactory.starPolygon(16, 16,
                SwingUtils.isShiftPressed(e)?15:5, 5, 8, 0);
        owner.setShape(star);
    }
}
