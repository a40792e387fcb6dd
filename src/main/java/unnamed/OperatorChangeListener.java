/*
 * Reapplies the owning panel's filter when its action fires; the panel attaches it to the operator
 * selector.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OperatorChangeListener implements ActionListener {
	final SearchFilterPanel owner;

	OperatorChangeListener(SearchFilterPanel x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyFilter();
	}
}
