/*
 * Sends each insert, remove and change in the filter field's document to applyFilter, which
 * returns early when the lowercased text has not changed.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SearchFieldListener implements DocumentListener {

	final DumpController owner;

	SearchFieldListener(DumpController owner) {
		this.owner = owner;
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
		owner.applyFilter();
	}
	@Override
	public final void insertUpdate(DocumentEvent e) {
		owner.applyFilter();
	}
	@Override
	public final void removeUpdate(DocumentEvent e) {
		owner.applyFilter();
	}

}
