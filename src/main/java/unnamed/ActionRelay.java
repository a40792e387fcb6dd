package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay implements ActionListener {
	final FilterPanel owner;

	ActionRelay(FilterPanel x) {
		owner = x;
	}

	/**
	 * Any action sets the owner's filter to the shared ActiveFilter instance.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.setFilter(ActiveFilter.getInstance());
	}
}
