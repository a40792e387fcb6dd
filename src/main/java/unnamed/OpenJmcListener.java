/*
 * Menu action that opens the jmc settings dialog with no target process.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenJmcListener implements ActionListener {
	final ProcessPanel panel;

	OpenJmcListener(ProcessPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.openJmc(null, true);
	}
}
