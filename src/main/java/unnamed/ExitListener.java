/*
 * Action handler that ends the JVM with exit status 0, whatever the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener {
	final WatchFrame frame;

	ExitListener(WatchFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(final ActionEvent e) {
		System.exit(0);
	}
}
