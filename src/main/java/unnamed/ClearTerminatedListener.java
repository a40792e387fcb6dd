package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the terminated rows from the process table.
 */
class ClearTerminatedListener implements ActionListener {
	final ProcessPanel panel;

	ClearTerminatedListener(ProcessPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.processList.removeEnded();
	}
}
