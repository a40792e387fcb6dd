package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the row's pid; holding Shift asks for the settings dialog.
 */
class ConnectJmcListener implements ActionListener {
	final RunningTask process;
	final ProcessPanel panel;

	ConnectJmcListener(ProcessPanel panel, RunningTask pi) {
		this.panel = panel;
		this.process = pi;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.openJmc(process.pid, SwingUtils.isShiftPressed(e));
	}
}
