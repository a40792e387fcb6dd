/*
 * Replaces the owning ShapePanel's shape with a star polygon from ShapeFactory each time the
 * action fires.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CrossIconListener implements ActionListener {

    final ShapePanel owner;
    CrossIconListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        // Shift changes only the third argument, from 3 to 7.
        Shape star = ShapeFactory.starPolygon(16, 16,
                SwingUtils.isShiftPressed(e)?7:3, 8, 8, 0);
        owner.setShape( star);
    }
}
