/*
 * Action that opens a new ConsoleDialog for the given ConsoleDocument on every event, never
 * reusing an earlier dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDialogListener implements ActionListener {
	final ConsoleDocument owner;

	ShowDialogListener(ConsoleDocument consoleDocument) {
		this.owner = consoleDocument;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		new ConsoleDialog(owner);
	}
}
