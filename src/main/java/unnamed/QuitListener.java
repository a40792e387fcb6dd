/*
 * Ends the whole JVM with status 0 when its button is pressed, which closes every window and stops
 * all threads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitListener implements ActionListener
{

	QuitListener(CountdownFrame countdownframe)
	{
		super();
		owner = countdownframe;
	}


	@Override
	public void actionPerformed(ActionEvent e)
	{
		System.exit(0);
	}


	final CountdownFrame owner;
}
