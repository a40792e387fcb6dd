/*
 * Starts a new ReindexThread on each action, so the owner's reindex runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReindexActionListener implements ActionListener {
	final ChooserUtils owner;
	ReindexActionListener(ChooserUtils owner) { this.owner = owner; }
	@Override public void actionPerformed(ActionEvent ev) {
		new ReindexThread(this).start();
	}
}
