/*
 * Opens the entry's file in an image editor with no preloaded image, titled with the display name.
 * Failures only print a stack trace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewFileAction implements ActionListener
{
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			new ImageEditor(null, entry.file, entry.displayName);
		}
		catch (Exception e1) { e1.printStackTrace(); }
	}
	
	
	final FileEntry3 entry; final FileListPanel owner; 
	ViewFileAction(final FileListPanel owner, final FileEntry3 entry) { this.owner = owner; this.entry = entry; }
}
