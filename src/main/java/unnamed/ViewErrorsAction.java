/*
 * Action for "View all error messages": passes "Error" as the filter text to the workspace
 * messages view.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewErrorsAction implements ActionListener
{
	final MessagesPanel owner;
	ViewErrorsAction(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void actionPerformed(ActionEvent e)
{
	AppContext.getWorkspace().getMessagesView().setFilter("Error");}
}
