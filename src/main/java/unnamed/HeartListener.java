/*
 * Menu action that sets the owning ShapePanel's shape to ShapeFactory.cloud(30, 30).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HeartListener implements ActionListener {
	final ShapePanel owner;
	
	HeartListener(ShapePanel pf) { this.owner = pf; }
	
	@Override
	public void actionPerformed(ActionEvent ae) {
        owner.setShape(ShapeFactory.cloud(30, 30));
    }
}
