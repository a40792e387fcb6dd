/*
 * Opens the statistics dialog, counting messages in every category and not only relevant ones.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowStatisticsAction implements ActionListener
{
	final MessagesPanel owner;
	ShowStatisticsAction(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
public void actionPerformed(ActionEvent e)
{
	owner.showStatistics(false);}
}
