/*
 * Menu action that sets the owning ShapePanel's shape to a ShapeFactory.gear path; holding Shift
 * passes 5 instead of 10 as the third argument.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Gear2Listener implements ActionListener {
	final ShapePanel owner;
	
	Gear2Listener(ShapePanel pf) { this.owner = pf; }
	
	@Override
	public void actionPerformed(ActionEvent ae) {
        owner.setShape(ShapeFactory.gear(30, 30, SwingUtils.isShiftPressed(ae) ? 5 :10, 20, 5, 11, 0));
    }
}
