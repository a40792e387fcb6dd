/*
 * Reapplies the owning panel's filter when its action fires; the panel attaches it to the column
 * selector.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnChangeListener implements ActionListener {
	final SearchFilterPanel owner;

	ColumnChangeListener(SearchFilterPanel x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyFilter();
	}
}
