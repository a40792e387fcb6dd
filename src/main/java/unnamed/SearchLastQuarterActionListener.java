/*
 * Starts a new SearchLastQuarterThread on each action, so the ninety-day search runs off the event
 * thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchLastQuarterActionListener implements ActionListener {
	final ChooserUtils owner;
	SearchLastQuarterActionListener(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new SearchLastQuarterThread(this).start();
	}
}
