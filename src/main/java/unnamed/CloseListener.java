/*
 * Button listener that calls showAvailableOptions on the owning FindBugs options dialog when
 * clicked.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {

	final FindBugsOptionsDialog owner;

	CloseListener(FindBugsOptionsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		owner.showAvailableOptions();
	}
}
