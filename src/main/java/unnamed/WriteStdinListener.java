/*
 * Context-menu action that prompts for a line of text and writes it to the row's process standard
 * input.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WriteStdinListener implements ActionListener {
	final RunningTask process;
	final ProcessPanel panel;

	WriteStdinListener(ProcessPanel panel, RunningTask item) {
		this.panel = panel;
		this.process = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProcessPanel.promptWriteToStdin(process);
	}
}
