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
        // With Shift, the last argument is one side step, 2π/sides, so for 4 sides it is π/2.
        // Without Shift it is 0.
        shapePanel.setShape(ShapeFactory.polygon(8, 8, sides, 5, shiftPressed ? Math.PI * 2 / sides : 0));
    }
    
}
