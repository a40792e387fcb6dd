/*
 * Resets the owner directly on the event thread instead of starting a worker thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener2 implements ActionListener {
	final ChooserUtils owner;
	ResetActionListener2(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) { 
		owner.reset();
	}
}
