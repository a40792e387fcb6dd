/*
 * On a double click with exactly one row selected, opens the editor for the countdown behind that
 * row, then refreshes the table and saves. Press and release events do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditRowListener extends MouseAdapter
{
	final CountdownFrame owner;


	EditRowListener(CountdownFrame countdownframe)
	{
		super();
		owner = countdownframe;
	}


	@Override
	public void mousePressed(MouseEvent e)
	{
	}


	@Override
	public void mouseReleased(MouseEvent e)
	{
	}


	@Override
	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() == 2)
		{
			int[] selection = owner.table.getSelectedRows();
			if (selection.length != 1)
				return;
			// The table's row index is converted through toModelRow before it is used as an index
			// into countdowns.
			int row = owner.tableModel.toModelRow(selection[0]);
			Countdown cd = (Countdown) owner.countdowns.get(row);
			new CountdownEditor(owner, cd);
			owner.refresher.refresh();
			owner.saveCountdowns();
		}
	}
}
