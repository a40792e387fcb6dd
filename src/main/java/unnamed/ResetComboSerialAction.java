/*
 * Resets every warnRows value combo to index 0, except the row named serial, which ends at index
 * 2.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class ResetComboSerialAction implements ActionListener {
	final WarningSelector owner;
	ResetComboSerialAction(final WarningSelector owner) { this.owner = owner; }
	@Override
	public void actionPerformed(final ActionEvent e) { for (final Iterator iter = owner.warnRows.iterator(); iter.hasNext();) {
		final CompilerOptionRow row = (CompilerOptionRow) iter.next();
		row.valueCombo.setSelectedIndex (0);
		// Set after the reset to 0; that combo needs at least three items, or setSelectedIndex
		// throws.
		if (row.name.equals ("serial")) row.valueCombo.setSelectedIndex (2);
	} }
}
