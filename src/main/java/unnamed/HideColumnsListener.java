/*
 * Hides every listed column by writing false to each ColumnState's visibility flag, which also
 * updates the owner model, then repaints the table so the changed checkboxes show.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class HideColumnsListener implements ActionListener {
	final List columns;
	final ColumnPopupMenu owner;
	
	HideColumnsListener(ColumnPopupMenu owner, List columns) {
		this.owner = owner; this.columns = columns;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		for(ColumnState cs : ((List<ColumnState>)columns)) cs.putValue(1, false);
		
		owner.table.repaint();
	}
}
