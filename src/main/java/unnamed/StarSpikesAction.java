/*
 * Sets the shape panel's shape to a star polygon from ShapeFactory with this action's spike count,
 * passing 15 rather than 2 as the fifth argument while Shift is held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StarSpikesAction implements ActionListener {
    
    final ShapePanel shapePanel;
    final int spikes;
    
    StarSpikesAction (ShapePanel shapePanel, int spikes) {
        this.shapePanel = shapePanel;
        this.spikes = spikes;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        boolean shiftPressed = SwingUtils.isShiftPressed(ae);
        shapePanel.setShape(ShapeFactory.starPolygon(8, 8, spikes, 5, shiftPressed ? 15 : 2, 0));
    }
    
}
