/*
 * Handler for the Save diffs button: it calls DiffDialogs.logAction, shows a not-implemented error
 * box, and prints the stack trace of the current call.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SaveDiffsListener implements ActionListener {
	final FileWatcher watch;

	SaveDiffsListener(final FileWatcher watch) {
		this.watch = watch;
	}

	public void actionPerformed(final ActionEvent e) {
		DiffDialogs.logAction(watch);
		JOptionPane.showMessageDialog(null, "Sorry not implemented", "Not implemented", JOptionPane.ERROR_MESSAGE);
		new Throwable().printStackTrace();
	}
}
