/*
 * Passes its file to the desktop helper's openShell when the action fires and prints any exception
 * instead of showing it to the user.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class RevealFileAction implements ActionListener
{
	public void actionPerformed(final ActionEvent e)
	{
		try
		{
			DesktopUtils.openShell(file);
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}
	
	
	final File file;
	final FileListPanel owner;
	RevealFileAction(final FileListPanel owner, final File file) { this.owner = owner; this.file = file; }
}
