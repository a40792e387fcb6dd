/*
 * Sets the shape panel's shape to a ring from ShapeFactory when the action fires, passing 6 rather
 * than 3 as the last argument while Shift is held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShapeWidthAction implements ActionListener {
    
    final ShapePanel shapePanel;
    
    ShapeWidthAction (ShapePanel shapePanel) {
        this.shapePanel = shapePanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        boolean shiftPressed = SwingUtils.isShiftPressed(ae);
        shapePanel.setShape(ShapeFactory.ring(8, 8, 5, shiftPressed ? 6 : 3));
    }
    
}
