/*
 * Opens a given file with the desktop's default application when the action fires. Any failure is
 * only printed as a stack trace.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFileAction3 implements ActionListener
{
	public void actionPerformed(final ActionEvent e) { try { Desktop.getDesktop().open(file); } catch (Exception ex) { ex.printStackTrace(); } }
	final File file;
	final FileListPanel owner;
	OpenFileAction3(final FileListPanel owner, final File file) { this.owner = owner; this.file = file; }
}
