/*
 * Menu action that asks the panel to launch jconsole for the process row it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectJConsoleListener implements ActionListener {
	final RunningTask process;
	final ProcessPanel panel;

	ConnectJConsoleListener(ProcessPanel panel, RunningTask pi) {
		this.panel = panel;
		this.process = pi;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.openJConsole(process);
	}
}
