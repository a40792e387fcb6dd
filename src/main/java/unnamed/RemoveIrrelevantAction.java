/*
 * Calls the store's removeIgnored, then refreshMessages to reload the table and update the message
 * count.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveIrrelevantAction implements ActionListener
{
	final MessagesPanel owner;
	RemoveIrrelevantAction(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void actionPerformed(ActionEvent e)
{
	MessageStore.getInstance().removeIgnored();
	owner.refreshMessages();}
}
