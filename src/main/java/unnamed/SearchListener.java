/*
 * Menu action that replaces the owning ShapePanel's shape with a new path from its
 * createSearchIcon method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchListener implements ActionListener {
	final ShapePanel owner;
	
	SearchListener(ShapePanel pf) { this.owner = pf; }
	
	@Override
	public void actionPerformed(ActionEvent ae) {
        owner.setShape(owner.createSearchIcon());
    }
}
