package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay implements ActionListener {
	final FilterPanel owner;

	ActionRelay(FilterPanel x) {
		owner = x;
	}

	/**
	 * Any action replaces the owner's queries by an empty one, which clears them.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.setFilter(ActiveFilter.create(""));
	}
}
