package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.JOptionPane;

/**
 * Runs jstack on the row's pid and shows the thread dump in a text window.
 */
class ShowStackTraceListener implements ActionListener {
	final ProcessPanel panel;
	final String pid;
	final RunningTask item;
	final File jstack;

	ShowStackTraceListener(ProcessPanel panel, String pid, RunningTask item, File jstack) {
		this.panel = panel;
		this.pid = pid;
		this.item = item;
		this.jstack = jstack;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			String out = ProcessUtils.runCommand(Arrays.asList(jstack.getAbsolutePath(), pid), 60000L);
			TextEditorDialog ed = new TextEditorDialog(AppContext.getMainFrame(), "Stacktrace of " + item.name, false, false);
			ed.setContent(out, "Stacktrace of " + item.name);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot run jstack", JOptionPane.ERROR_MESSAGE);
		}
	}
}
