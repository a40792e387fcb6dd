/*
 * Listener fired by the debounced filter field; it reruns the rule search panel's filter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterActionListener implements ActionListener {
	final RuleSearchPanel panel;

	FilterActionListener(RuleSearchPanel _panel) {
		panel = _panel;
	}

	public final void actionPerformed(ActionEvent evt) {
		panel.applyFilter();
	}
}
