/*
 * Moves keyboard focus to the owning panel's search field; the panel binds it to Ctrl+F.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusFieldAction implements ActionListener {
	final SearchFilterPanel owner;

	FocusFieldAction(SearchFilterPanel x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		owner.searchField.requestFocus();
	}
}
