/*
 * Action for "View all messages": passes an empty string to the workspace messages view's
 * setFilter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewAllAction implements ActionListener
{
	final MessagesPanel owner;
	ViewAllAction(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void actionPerformed(ActionEvent e)
{
	AppContext.getWorkspace().getMessagesView().setFilter("");}
}
