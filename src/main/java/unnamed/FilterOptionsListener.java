/*
 * Reapplies the inherited, deprecated and public-only checkbox states to the dialog's rows
 * whenever one of those three boxes is toggled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterOptionsListener implements ActionListener {
	final AttributeCompletionDialog owner;

	FilterOptionsListener(AttributeCompletionDialog x) {
		this.owner = x;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.items.refresh(owner.inheritedBox.isSelected(), owner.deprecatedBox.isSelected(),
				owner.onlyPubBox.isSelected());
	}
}
