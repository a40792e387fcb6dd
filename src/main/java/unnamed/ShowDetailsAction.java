/*
 * Opens a text editor dialog titled with the entry's absolute path, lets files be dropped onto it,
 * then loads the entry's file into it.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDetailsAction implements ActionListener
{
	public void actionPerformed(final ActionEvent e)
	{
		// The owner is cast to Component to find its window, so the panel passed to the
		// constructor must be a Component.
		final TextEditorDialog dlg=new TextEditorDialog(SwingUtils.getParentWindow((Component) owner), "" + entry.file.getAbsolutePath(), true, false);
		// A load failure leaves the dialog open with only a printed trace.
		dlg.enableFileDrop();
		try
		{
			dlg.loadFile(entry.file);
		}
		catch (Exception ex) { ex.printStackTrace(); }
	}
	
	
	final FileEntry3 entry; final FileListPanel owner; 
	ShowDetailsAction(final FileListPanel owner, final FileEntry3 entry) { this.owner = owner; this.entry = entry; }
}
