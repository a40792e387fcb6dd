/*
 * Collects the countdowns behind all selected rows, removes them in one step, refreshes the table
 * and saves the shorter list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class RemoveSelectedListener implements ActionListener
{

	RemoveSelectedListener(CountdownFrame countdownframe)
	{
		super();
		owner = countdownframe;
	}


	@Override
	public void actionPerformed(ActionEvent e)
	{
		int[] selection = owner.table.getSelectedRows();
		List removeable = new ArrayList();
		for (int i = 0; i < selection.length; i++)
		{
			int row = owner.tableModel.toModelRow(selection[i]);
			Countdown cd = (Countdown) owner.countdowns.get(row);
			removeable.add(cd);
		}
		// Rows are resolved to objects first, because removing by index one at a time would shift
		// the indexes of the rows still to be removed.
		owner.countdowns.removeAll(removeable);
		owner.refresher.refresh();
		owner.saveCountdowns();
	}


	final CountdownFrame owner;
}
