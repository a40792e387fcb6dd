/*
 * Puts the split pane's divider at 93 percent of its extent; the rule search panel's constructor
 * queues it on the event thread.
 */
package unnamed;

import javax.swing.JSplitPane;

class DividerLocationTask implements Runnable {
	final JSplitPane splitPane;
	final RuleSearchPanel panel;

	DividerLocationTask(RuleSearchPanel _panel, JSplitPane _splitPane) {
		panel = _panel;
		splitPane = _splitPane;
	}

	public void run() {
		splitPane.setDividerLocation(0.93);
	}
}
