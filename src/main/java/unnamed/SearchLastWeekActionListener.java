/*
 * Starts a new SearchLastWeekThread on each action, so the seven-day search runs off the event
 * thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchLastWeekActionListener implements ActionListener {
	final ChooserUtils owner;
	SearchLastWeekActionListener(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new SearchLastWeekThread(this).start();
	}
}
