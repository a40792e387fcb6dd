/*
 * Escape-key action on the dialog's content pane; it cancels the task exactly as the Cancel button
 * does.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EscapeListener2 implements ActionListener {
	final ProgressDialog2 dialog;

	EscapeListener2(ProgressDialog2 dialog) {
		this.dialog=dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		this.dialog.cancelProcess();
	}
}
