/*
 * Opens a text dialog owned by the main frame and titled with the class entry, filled with the
 * text read from the entry's input stream. Any exception goes to the application's error display,
 * with the entry named.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewClassAction implements ActionListener
{
	final IndexedClass classEntry;
	final LibraryPopupMenu menu;
	ViewClassAction(final LibraryPopupMenu menu, final IndexedClass cls) { this.menu = menu; this.classEntry = cls; }
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			final TextEditorDialog dlg = new TextEditorDialog(AppContext.getMainFrame(), ""+classEntry, false, false);
			dlg.setContent(FileUtils.readStreamText(classEntry.openInputStream()), null);
		}
		catch(Exception ex)
		{
			AppContext.showError(ex, "Can't view "+classEntry);
		}
	}
}
