/*
 * Runs the clicked tab's document through the main window's runSource, passing false and null for
 * the remaining arguments.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunTabListener implements ActionListener {

	final TabButton tab;

	RunTabListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		AppContext.getMainWindow().runSource(tab.document, false, null, null, false);
	}
}
