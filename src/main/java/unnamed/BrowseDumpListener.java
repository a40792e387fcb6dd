package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Browses an earlier heap dump with jhat.
 */
class BrowseDumpListener implements ActionListener {
	final ProcessPanel panel;
	final File dump;

	BrowseDumpListener(ProcessPanel panel, File dump) {
		this.panel = panel;
		this.dump = dump;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			HeapDumps.analyse(dump, null);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot browse dump", JOptionPane.ERROR_MESSAGE);
		}
	}
}
