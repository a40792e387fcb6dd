/*
 * Menu action that opens a new help panel showing the given topic.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowHelpListener implements ActionListener {
	final String topic;
	final ContextMenuBuilder outer;

	ShowHelpListener(ContextMenuBuilder outer, String topic) {
		this.outer = outer;
		this.topic = topic;
	}

	public void actionPerformed(ActionEvent e) {
		new MainPanel(false).showTopic(topic);
	}
}
