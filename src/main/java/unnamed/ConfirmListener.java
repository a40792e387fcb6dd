/*
 * Confirms the import dialog: sets dlg.cancelled to false before hiding it, so code reading the
 * flag after the dialog closes sees a confirm.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener
{
	final ImportCompletionDialog dlg;
	
	ConfirmListener(ImportCompletionDialog dlg)
		{
		this.dlg = dlg;
		}
	@Override
	public void actionPerformed(ActionEvent e)
		{
		dlg.cancelled = false;
		dlg.setVisible(false);
		}   
}
