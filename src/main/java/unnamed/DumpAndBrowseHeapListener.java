package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Writes a heap dump of the row's process and browses it with jhat.
 */
class DumpAndBrowseHeapListener implements ActionListener {
	final ProcessPanel panel;
	final RunningTask item;

	DumpAndBrowseHeapListener(ProcessPanel panel, RunningTask item) {
		this.panel = panel;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The dump can take minutes, so it runs off the event thread.
		new Thread(() -> {
			try {
				File dump = HeapDumps.dumpTo(item, null);
				HeapDumps.analyse(dump, null);
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot analyse process", JOptionPane.ERROR_MESSAGE);
			}
		}, "HeapDump").start();
	}
}
