package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Dumps the row's heap again and browses the differences with an earlier dump.
 */
class HeapDiffListener implements ActionListener {
	final ProcessPanel panel;
	final RunningTask item;
	final File previous;

	HeapDiffListener(ProcessPanel panel, RunningTask item, File previous) {
		this.panel = panel;
		this.item = item;
		this.previous = previous;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The dump can take minutes, so it runs off the event thread.
		new Thread(() -> {
			try {
				File dump = HeapDumps.dumpTo(item, previous);
				HeapDumps.analyse(dump, previous);
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot analyse process", JOptionPane.ERROR_MESSAGE);
			}
		}, "HeapDiff").start();
	}
}
