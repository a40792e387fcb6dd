package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBookmarksListener implements ActionListener {
	final MainMenu outer;

	ShowBookmarksListener(MainMenu outer) {
		this.outer = outer;
	}

	/**
	 * Opens the find window with no preset, passing null and false.
	 */
	public void actionPerformed(ActionEvent e) {
		outer.host.getFindWindow().open(null, false);
	}
}
