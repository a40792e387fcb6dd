/*
 * Action handler that asks the frame to show its pending key by calling showPendingKey.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener3 implements ActionListener {
	final MainFrame frame;

	RunActionListener3(MainFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.showPendingKey();
	}
}
