/*
 * Menu action that opens the VisualVM settings dialog with no target process.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenVisualVmListener implements ActionListener {
	final ProcessPanel panel;

	OpenVisualVmListener(ProcessPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.openVisualVm(null, true);
	}
}
