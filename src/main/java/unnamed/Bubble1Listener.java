/*
 * Menu action that replaces the owning ShapePanel's shape with a new path from its
 * createBubble1Icon method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Bubble1Listener implements ActionListener {
	final ShapePanel owner;
	
	Bubble1Listener(ShapePanel pf) { this.owner = pf; }
	
	@Override
	public void actionPerformed(ActionEvent ae) {
        owner.setShape(owner.createBubble1Icon());
    }
}
