package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Writes a heap dump of the row's process to a file (jmap).
 */
class DumpHeapListener implements ActionListener {
	final ProcessPanel panel;
	final RunningTask item;

	DumpHeapListener(ProcessPanel panel, RunningTask item) {
		this.panel = panel;
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The dump can take minutes, so it runs off the event thread.
		new Thread(() -> {
			try {
				File dump = HeapDumps.dumpTo(item, item.getExistingFile());
				JOptionPane.showMessageDialog(panel, "Heap dump written to\n" + dump, "Heap dump", JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception ex) {
				ex.printStackTrace();
				JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot dump heap", JOptionPane.ERROR_MESSAGE);
			}
		}, "HeapDump").start();
	}
}
