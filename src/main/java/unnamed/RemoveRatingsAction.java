/*
 * Removes each selected message's category from both the ignored and the relevant names, which
 * clears either rating. It then refreshes only the table model, not the counts that
 * refreshMessages updates.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

class RemoveRatingsAction implements ActionListener
{
	final List sel;
	final MessagesPanel owner;
	RemoveRatingsAction(MessagesPanel owner, List sel)
	{
		super();
		this.owner = owner;
		this.sel = sel;
	}
public void actionPerformed(ActionEvent e)
{
	for (Iterator it = sel.iterator(); it.hasNext(); )
	{
		LineMessage m = (LineMessage) it.next();
		MessageStore.getInstance().getIgnoredNames().remove(m.getCategory());
		MessageStore.getInstance().getRelevantNames().remove(m.getCategory());
	}
	owner.tableModel.refreshTable();}
}
