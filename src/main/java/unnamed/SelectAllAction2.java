/*
 * Selects every table row; showTableMenu offers it only when some rows are unselected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllAction2 implements ActionListener
{
	final MessagesPanel owner;
	SelectAllAction2(MessagesPanel owner)
	{
		super();
		this.owner = owner;
	}
@Override
public void actionPerformed(ActionEvent e)
{
	owner.table.selectAll();}
}
