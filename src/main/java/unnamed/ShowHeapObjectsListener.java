package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Runs "jmap -histo" on the row's pid and opens the histogram in a new tab.
 */
class ShowHeapObjectsListener implements ActionListener {
	final ProcessPanel panel;
	final File jmap;
	final String pid;
	final RunningTask item;

	ShowHeapObjectsListener(ProcessPanel panel, File jmap, String pid, RunningTask item) {
		this.panel = panel;
		this.jmap = jmap;
		this.pid = pid;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			if (item.isFinished())
				throw new Exception("Process " + item.pid + " is no more running");
			Process p = Runtime.getRuntime().exec(new String[] { jmap.getAbsolutePath(), "-histo", pid });
			JMapTableModel model = new JMapTableModel(p);
			p.waitFor();
			HistogramPanel hp = new HistogramPanel(model, item, jmap);
			hp.showTab();
			hp.tableModel.clearRows();
			hp.tableModel.refresh();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot observe process", JOptionPane.ERROR_MESSAGE);
		}
	}
}
