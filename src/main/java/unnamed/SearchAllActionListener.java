/*
 * Starts a new SearchAllThread on each action, so the search runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchAllActionListener implements ActionListener {
	final ChooserUtils owner;
	SearchAllActionListener(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new SearchAllThread(this).start();
	}
}
