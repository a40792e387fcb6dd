/*
 * Copies the pause toggle's state into the dialog's paused flag. On release it wakes threads
 * blocked in the dialog's waitIfPaused.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseToggleListener2 implements ActionListener
{
	final ProgressDialog2 dialog; 

	PauseToggleListener2(ProgressDialog2 dialog)
	{
		this.dialog=dialog;
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		this.dialog.paused=this.dialog.pauseButton.isSelected();
		if (!this.dialog.pauseButton.isSelected())
		{
			// notifyAll must be called while holding the dialog's monitor.
			synchronized(this.dialog)
			{
				// interrupt pause wait if the pause button is released
				this.dialog.notifyAll();
			}
		}
	}
}
