/*
 * Replaces the owning ShapePanel's shape with a star polygon from ShapeFactory each time the
 * action fires.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArrowIconListener implements ActionListener {

    final ShapePanel owner;
    ArrowIconListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {

        // Shift passes 7 instead of 9 as the fifth starPolygon argument; every other argument
        // stays fixed.
        Shape star = ShapeFactory.starPolygon(16, 16, 3, 2,
                SwingUtils.isShiftPressed(e)?7:9, 0);
        owner.setShape( star);
    }
}
