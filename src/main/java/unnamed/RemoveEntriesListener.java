/*
 * Removes the selected result rows from the table model and the marker store, then clears the
 * selection and refreshes the summary.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class RemoveEntriesListener implements ActionListener {
	final List rows; //SourceLocations
	final ResultsPanel panel;
	
	RemoveEntriesListener(ResultsPanel panel, List rows){
		this.panel = panel;
		this.rows = rows;
	}
	
	public void actionPerformed(ActionEvent e1) {
		// An empty selection does nothing, not even a summary refresh.
		if (rows.size() > 0) {
			panel.tableModel.removeResults(rows);
			panel.table.clearSelection();
			panel.refreshSummary();
		}
	}

}
