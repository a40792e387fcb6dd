/*
 * Writes the watch's serialized state back to its source file in compressed form and disables the
 * button on success; a failure leaves the button enabled and shows an error box.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JOptionPane;

final class WriteChangesListener implements ActionListener {
	final File sourceFile;
	final FileWatcher watch;
	final JButton writeButton;

	WriteChangesListener(final File sourceFile, final FileWatcher watch, final JButton writeButton) {
		this.sourceFile = sourceFile;
		this.watch = watch;
		this.writeButton = writeButton;
	}

	public void actionPerformed(final ActionEvent e) {
		try {
			// The compressed format is the one CompareRunner tries first when loading.
			FileUtils.saveCompressedVector(sourceFile, watch.serialize());
			writeButton.setEnabled(false);
		} catch (final Exception ex) {
			JOptionPane.showMessageDialog(null, "Can't write changes to " + sourceFile + "\n\nerror= " + ex.getMessage(),
					"Can't write changes", JOptionPane.ERROR_MESSAGE);
		}
	}
}
