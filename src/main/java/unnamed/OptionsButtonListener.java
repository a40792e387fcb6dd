/*
 * Handles the options button: it shows the output of javadoc -help through the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsButtonListener implements ActionListener{
	
	final JavadocDialog dialog;
	
	OptionsButtonListener(JavadocDialog dialog){
		this.dialog=dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		// This runs on the event thread and waits for the help command to finish.
		dialog.showAvailableOptions();
	}
}
