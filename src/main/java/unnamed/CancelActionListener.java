package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

	final ProgressDialog2 dialog;

	CancelActionListener ( final ProgressDialog2 dialog ) {
		this.dialog = dialog;
	}

	public void actionPerformed ( final ActionEvent ev ) {
		// Does nothing once the dialog is closed; otherwise shows the dialog.
		if ( this.dialog.closed ) {
			return;
		}
		this.dialog.startTimer();
	}
}
