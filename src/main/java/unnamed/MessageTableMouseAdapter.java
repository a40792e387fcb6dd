/*
 * Handles mouse input on the messages table: a double press opens the source of the selected
 * message, and a popup trigger shows the table menu. The trigger is checked on both press and
 * release because platforms differ on which event carries it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MessageTableMouseAdapter extends MouseAdapter
{
	final MessagesPanel owner;
	MessageTableMouseAdapter(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
@Override
public void mousePressed(MouseEvent e)
{
	if (e.getClickCount() == 2)
	{
		int row = owner.sortedModel.toModelRow(owner.table.getSelectedRow());
		// A negative model row means there is no selected row to map, so nothing is opened.
		if (row < 0)
			return;
		LineMessage m = owner.tableModel.getCandidate(row);
		owner.jumpToMessageSource(m);
		return;
	}
	if (e.isPopupTrigger())
		owner.showTableMenu(e);
}
@Override
public void mouseReleased(MouseEvent e)
{
	if (e.isPopupTrigger())
		owner.showTableMenu(e);
}
}
