/*
 * Adds the category of each selected message to the store's ignored names, then refreshes the
 * table. The relevant names are left untouched, and showStatistics lets Relevant win when a
 * category is in both.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

class RateIrrelevantAction implements ActionListener
{
	final List sel;
	final MessagesPanel owner;
	RateIrrelevantAction(MessagesPanel owner, List sel)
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
		MessageStore.getInstance().getIgnoredNames().add(m.getCategory());
	}
	owner.tableModel.refreshTable();}
}
