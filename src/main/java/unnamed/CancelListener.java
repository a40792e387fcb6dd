/*
 * Cancels the import dialog: sets dlg.cancelled to true before hiding it, so code reading the flag
 * after the dialog closes sees the cancel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
	final ImportCompletionDialog dlg;
	
	CancelListener(ImportCompletionDialog dlg)
		{
		this.dlg = dlg;
		}
	@Override
	public void actionPerformed(ActionEvent e)
		{
		dlg.cancelled = true;
		dlg.setVisible(false);
		}   
}
