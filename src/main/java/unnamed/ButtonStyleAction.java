/*
 * Sets the shape panel's shape to a gear built by ShapeFactory each time the action fires, passing
 * 5 rather than 10 as the third argument while Shift is held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonStyleAction implements ActionListener {
    
    final ShapePanel shapePanel;
    
    ButtonStyleAction (ShapePanel shapePanel) {
        this.shapePanel = shapePanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        boolean shiftPressed = SwingUtils.isShiftPressed(ae);
        shapePanel.setShape(ShapeFactory.gear(30, 30, shiftPressed ? 5 : 10, 20, 5, 6, 0));
    }
    
}
