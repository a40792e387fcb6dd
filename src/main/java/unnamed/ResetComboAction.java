/*
 * Action listener that sets every row in the owner's warnRows list back to the first entry of its
 * value combo box; each row is cast to CompilerOptionRow.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class ResetComboAction implements ActionListener {
	final WarningSelector owner;
	ResetComboAction(final WarningSelector owner) { this.owner = owner; }
	@Override
	public void actionPerformed(final ActionEvent e) { for (final Iterator iter = owner.warnRows.iterator(); iter.hasNext();) {
		final CompilerOptionRow row = (CompilerOptionRow) iter.next();
		row.valueCombo.setSelectedIndex (0);
	} }
}
