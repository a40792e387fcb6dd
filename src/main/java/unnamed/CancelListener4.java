/*
 * Cancel-button listener that forwards each click to the dialog's cancelProcess, which sets its
 * cancelled flag.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener4 implements ActionListener
{
	final ProgressDialog2 dialog;

	CancelListener4(ProgressDialog2 dialog)
	{
		this.dialog=dialog;
	}
	public void actionPerformed(ActionEvent ev)
	{
		this.dialog.cancelProcess();
	}
}
