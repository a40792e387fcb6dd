/*
 * Starts a new RefreshThread2 on each action, so the owner's refresh runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener3 implements ActionListener {
	final ChooserUtils owner;
	RefreshActionListener3(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new RefreshThread2(this).start();
	}
}
