/*
 * Saves the dialog's layout on both the window closing and closed events, so it may be saved
 * twice, and sets the shared static dialogOpen flag when the window opens.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateListener extends WindowAdapter {

    final AttributeCompletionDialog dialog;
    
    WindowStateListener(final AttributeCompletionDialog D) {
        dialog = D;
    }
    
    @Override
	public void windowClosed(final WindowEvent ev) {
        dialog.saveLayout();
    }

    @Override
	public void windowClosing(final WindowEvent ev) {
        dialog.saveLayout();
    }

    @Override
	public void windowOpened(final WindowEvent ev) {
        AttributeCompletionDialog.dialogOpen = true;
    }

}
