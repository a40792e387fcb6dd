/*
 * Action that shows the project tree of the given app context.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowListener2 implements ActionListener {
	final AppContext manager;

	ShowListener2(AppContext manager) {
		this.manager = manager;
	}

	public void actionPerformed(ActionEvent evt) {
		manager.showProjectTree(true);
	}
}
