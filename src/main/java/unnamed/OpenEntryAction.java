/*
 * Opens the entry's file with the desktop's default application. If that throws, it retries
 * through the desktop editor helper with spaces in the path replaced by %20, and it only prints
 * errors from either attempt.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenEntryAction implements ActionListener
{
	public void actionPerformed(final ActionEvent e)
	{
		try
		{
			Desktop.getDesktop().open(entry.file);
		}
		catch (final Exception ex) { ex.printStackTrace(); try { DesktopUtils.editFile(("" + entry.file).replace(" ", "%20"), false); } catch (final Exception ex2) { ex2.printStackTrace(); } }
	}
	
	
	
	final FileEntry3 entry;
	final FileListPanel owner;
	OpenEntryAction(final FileListPanel owner, final FileEntry3 entry) { this.owner = owner; this.entry = entry; }
}
