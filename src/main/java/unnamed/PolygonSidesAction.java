package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolygonSidesAction implements ActionListener {
    
    final ShapePanel shapePanel;
    final int sides;
    
    PolygonSidesAction (ShapePanel shapePanel, int sides) {
        this.shapePanel = shapePanel;
        this.sides = sides;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        boolean shiftPressed = SwingUtils.isShiftPressed(ae);
        // With Shift, the last argument (in degrees) is half a side step, 180/sides, so for 4 sides
        // it is 45. Without Shift it is 0.
        shapePanel.setShape(ShapeFactory.polygon(8, 8, sides, 5, shiftPressed ? 180.0 / sides : 0));
    }
    
}
