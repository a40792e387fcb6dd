package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBookmarksListener implements ActionListener {
	final MainMenu outer;

	ShowBookmarksListener(MainMenu outer) {
		this.outer = outer;
	}

	/**
	 * Opens the search window over the project sources, with no preset text.
	 */
	public void actionPerformed(ActionEvent e) {
		new SearchDialog(outer.host.project.projectTree.collectNodes(false), false, null);
	}
}
