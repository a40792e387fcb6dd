/*
 * Removes the selected messages from the table model, clears the table selection and calls
 * refreshMessages to reload the table and update the count. An empty selection does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

class RemoveSelectedAction3 implements ActionListener
{
	final List sel;
	final MessagesPanel owner;
	RemoveSelectedAction3(MessagesPanel owner, List sel)
	{
		super();
		this.owner = owner;
		this.sel = sel;
	}
public void actionPerformed(ActionEvent ae)
{
	if (sel.size() <= 0)
		return;
	owner.tableModel.removeCandidates(sel);
	owner.table.clearSelection();
	owner.refreshMessages();}
}
