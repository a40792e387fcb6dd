/*
 * Replaces the owning ShapePanel's shape with ShapeFactory.fullCircle(1, 1, 1); the Shift key has
 * no effect here.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CubeIconListener implements ActionListener {

    final ShapePanel owner;
    CubeIconListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        Shape a = ShapeFactory.fullCircle(1, 1, 1);
        owner.setShape(a);
    }
}
