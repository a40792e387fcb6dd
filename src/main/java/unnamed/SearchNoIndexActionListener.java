/*
 * Starts a new SearchNoIndexThread on each action, so the search runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchNoIndexActionListener implements ActionListener {
	final ChooserUtils owner;
	SearchNoIndexActionListener(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new SearchNoIndexThread(this).start();
	}
}
