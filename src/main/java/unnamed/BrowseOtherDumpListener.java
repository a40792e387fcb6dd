package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Lets the user pick any heap dump (.hprof) and browses it with jhat.
 */
class BrowseOtherDumpListener implements ActionListener {
	final ProcessPanel panel;

	BrowseOtherDumpListener(ProcessPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser fc = new JFileChooser(AppContext.getProjectSettings().getProfilerDir());
		fc.setDialogTitle("Choose a heap dump to browse");
		if (fc.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			HeapDumps.analyse(fc.getSelectedFile(), null);
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(panel, "" + ex.getMessage(), "Cannot browse dump", JOptionPane.ERROR_MESSAGE);
		}
	}
}
