package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchHostListener implements ActionListener {
	final ExportMenuListener owner;

	SearchHostListener(ExportMenuListener x) {
		owner = x;
	}

	/**
	 * Runs the search of the object that owns the ExportMenuListener.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.owner.search();
	}
}
