/*
 * Moves the main frame's selection by passing 0 and -1 to moveSelected, or 0 and -10 when Shift is
 * held.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StepDownListener implements ActionListener {
	final MainFrame2 owner;
	
	StepDownListener(MainFrame2 pf) { this.owner = pf; }
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		owner.moveSelected(0,SwingUtils.isShiftPressed(ae) ? -10:-1);
	}
}
