package unnamed;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables the button only while at least one table row is selected.
 */
class SelectionEnabler
implements ListSelectionListener
{
	final ProcessPanel owner;
	final JButton button;
	SelectionEnabler( ProcessPanel param0, JButton param1 ) {
		super();
		this.owner = param0;
		this.button = param1;
	}

	public @Override void valueChanged(ListSelectionEvent p1)
	{
		boolean enabled = (this.owner.table.getSelectedRows().length > 0);
		this.button.setEnabled(enabled);
	}
}
