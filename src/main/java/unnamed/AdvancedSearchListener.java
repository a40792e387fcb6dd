/*
 * Switches its owning search panel into advanced mode when its action fires, showing the extra
 * query controls.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedSearchListener implements ActionListener {
	final SearchFilterPanel owner;

	AdvancedSearchListener(SearchFilterPanel x) {
		owner = x;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setAdvanced(true);
	}
}
