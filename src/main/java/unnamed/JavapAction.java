/*
 * Opens a text dialog for a class entry and fills it with the JavapClassInfo text, built from the
 * project's javap file and classes folder. If that fails, the stack trace goes into the dialog
 * instead.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class JavapAction implements ActionListener
{
	final IndexedClass classEntry;
	final LibraryPopupMenu menu;
	JavapAction(final LibraryPopupMenu menu, final IndexedClass cls) { this.menu = menu; this.classEntry = cls; }
	@Override
	public void actionPerformed(ActionEvent e)
	{
		ParamCache.getInstance().evictLoaded();
		TextEditorDialog dlg = new TextEditorDialog(AppContext.getOwnerWindow(), "Javap for "+classEntry, false, false);
		try
		{
			File javap = AppContext.getProjectSettings().getJavapFile();
			// Holding Shift while triggering the action passes true as the last argument.
			JavapClassInfo jpi = new JavapClassInfo(classEntry.getQualifiedName(), AppContext.getProjectSettings().getClassesDir(), javap, SwingUtils.isShiftPressed(e));
			dlg.setContent(""+jpi.toString(), null);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			dlg.setContent("Error: "+ErrorLogger.formatStackTrace(ex), null);
		}
	}
}
