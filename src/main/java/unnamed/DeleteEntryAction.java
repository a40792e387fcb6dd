/*
 * Deletes the entry's file when the action fires and reports a failure in an error message box.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DeleteEntryAction implements ActionListener
{
	public void actionPerformed(final ActionEvent e)
	{
		// File.delete signals failure by returning false rather than by throwing.
		if (!entry.file.delete()) { JOptionPane.showMessageDialog(null, "Can't delete: " + entry.file, "Error", JOptionPane.ERROR_MESSAGE); }
	}
	
	
	final FileEntry3 entry;
	final FileListPanel owner;
	DeleteEntryAction(final FileListPanel owner, final FileEntry3 entry) { this.owner = owner; this.entry = entry; }
}
