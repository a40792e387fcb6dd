/*
 * Handles a popup menu action for one indexed class by opening a non-modal text editor dialog
 * titled after the class and starting a worker thread that receives this listener and the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DecompileListener implements ActionListener
{
    final IndexedClass source;
    final LibraryPopupMenu owner;

    DecompileListener(LibraryPopupMenu arg, IndexedClass cl)
    {
        owner = arg;
        source = cl;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Parsed as (enabled and no Shift) or (checker needsWarning and enabled), since && binds
        // tighter; the checker is built only when the first pair is false, for example with Shift
        // held.
        if (SettingsChecker.isEnabled() && !SwingUtils.isShiftPressed(e)
            || new SettingsChecker(AppContext.getFrame(), AppContext.getProjectSettings()).needsWarning
                && SettingsChecker.isEnabled())
        {
            TextEditorDialog dlg  = new TextEditorDialog(AppContext.getFrame(), "decompiled " + source, false, false);

            DecompileThread thr = new DecompileThread(this, dlg);
            thr.start();
        }
    }
}
