package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleSearchListener implements ActionListener {
	final SearchFilterPanel owner;

	SimpleSearchListener(SearchFilterPanel x) {
		owner = x;
	}

	/**
	 * Back to simple mode; the second term is then ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.setAdvanced(false);
	}
}
