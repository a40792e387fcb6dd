/*
 * Toolbar action that collects every selected row, mapped from view to model index, and kills them
 * together in one killRows call.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class KillSelectedListener implements ActionListener {
	final ProcessPanel panel;

	KillSelectedListener(ProcessPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		List<RunningTask> selection = new ArrayList<RunningTask>();
		for (int sri : panel.table.getSelectedRows()) {
			int mri = panel.tableModel.toModelRow(sri);
			// A negative model index means the view row has no model row, so it is skipped.
			if (mri<0) {
				continue;
			}
			selection.add( panel.processList.getRow(mri) );
		}
		panel.processList.killRows(selection);
	}
}
