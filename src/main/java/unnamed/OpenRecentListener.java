/*
 * Main-menu action that shows the host's recent-files dialog, passing along the stored menu item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

class OpenRecentListener implements ActionListener {
	final JMenuItem item;
	final MainMenu outer;

	OpenRecentListener(MainMenu outer, JMenuItem item) {
		this.outer = outer;
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		new RecentFilesDialog(outer.host, false, item);
	}
}
