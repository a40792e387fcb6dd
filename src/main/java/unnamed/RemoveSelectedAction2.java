/*
 * Removes every selected table row, translating view indexes to model indexes and skipping any
 * that map to a negative value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class RemoveSelectedAction2 implements ActionListener {
	final RowPopupListener handler;
	
	RemoveSelectedAction2(RowPopupListener handler) {
		this.handler=handler;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		List rows=new ArrayList();
		for(int index : handler.dialog.table.getSelectedRows()) {
			final int rr=handler.dialog.sorter.toModelRow(index);
			if(rr>=0) rows.add(rr);
		}
		handler.dialog.model.removeRows(rows);
	}
}
