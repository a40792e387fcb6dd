/*
 * Adds a blank countdown and refreshes so it appears, opens the editor on it, then refreshes and
 * saves again so the edited values are shown and stored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewCountdownListener implements ActionListener
{

	NewCountdownListener(CountdownFrame countdownframe)
	{
		super();
		owner = countdownframe;
	}


	@Override
	public void actionPerformed(ActionEvent e)
	{
		Countdown cd = new Countdown();
		owner.countdowns.add(cd);
		owner.refresher.refresh();
		new CountdownEditor(owner, cd);
		owner.refresher.refresh();
		owner.saveCountdowns();
	}


	final CountdownFrame owner;
}
