/*
 * Context-menu action that kills one process row through the panel's model. When the row's name
 * contains the IDE's own jar name, it first asks for confirmation.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;

class KillProcessListener implements ActionListener {
	final RunningTask process;
	final ProcessPanel panel;

	KillProcessListener(ProcessPanel panel, RunningTask item) {
		this.panel = panel;
		this.process = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Ask before killing what may be the running IDE itself
		if (process.name.toLowerCase().contains("tide.jar")) {
			int res = JOptionPane.showConfirmDialog(panel.table, "Are you sure ? this may kill the tIDE actually running !", "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION);
			// Only a Yes answer goes on; No, Cancel or closing the dialog leaves the process
			// running.
			if (res!=JOptionPane.YES_OPTION)
				return;
		}
		
		panel.processList.killRows(Arrays.asList(process));
	}
}
