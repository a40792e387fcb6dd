/*
 * Starts a new SearchWithDepthThread on each action, so the search runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchWithDepthActionListener implements ActionListener {
	final ChooserUtils owner;
	SearchWithDepthActionListener(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new SearchWithDepthThread(this).start();
	}
}
