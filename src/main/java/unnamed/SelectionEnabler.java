/*
 * Enables the button while at least one row of the owner's table is selected and disables it when
 * none is, so the action always has something to act on.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionEnabler
implements ListSelectionListener
{
	final ProcessPanel owner;
	final JButton button;
	SelectionEnabler( ProcessPanel owner, JButton button ) {
		super();
		this.owner = owner;
		this.button = button;
	}

	public @Override void valueChanged(ListSelectionEvent p1)
	{
		boolean enabled = (this.owner.table.getSelectedRows().length > 0);
		this.button.setEnabled(enabled);
	}
}
