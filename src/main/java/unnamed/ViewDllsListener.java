package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Windows: lists the dlls loaded by the row's process (tasklist /M).
 */
class ViewDllsListener implements ActionListener {
	final ProcessPanel panel;
	final String pid;
	final RunningTask item;

	ViewDllsListener(ProcessPanel panel, String pid, RunningTask item) {
		this.panel = panel;
		this.pid = pid;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String out = ProcessUtils.runCommand(Arrays.asList("tasklist", "/M", "/FI", "PID eq " + pid), 60000L);
			JScrollPane sp = new JScrollPane(SwingUtils.createMessageText(out));
			SwingUtils.createFrame("Dlls used by " + item.name, sp, false);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot list dlls", JOptionPane.ERROR_MESSAGE);
		}
	}
}
