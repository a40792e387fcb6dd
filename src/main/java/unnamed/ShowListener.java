/*
 * Action that shows the project tree of the given app context.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowListener implements ActionListener {
	final AppContext manager;

	ShowListener(AppContext manager) {
		this.manager = manager;
	}

	public void actionPerformed(ActionEvent evt) {
		manager.showProjectTree(true);
	}
}
