package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

	final ProgressDialog dialog;

	CancelActionListener ( final ProgressDialog dialog ) {
		this.dialog = dialog;
	}

	public void actionPerformed ( final ActionEvent ev ) {
		// Does nothing while the dialog is suspended; otherwise starts the dialog's timer.
		if ( this.dialog.suspended ) {
			return;
		}
		this.dialog.startTimer();
	}
}
