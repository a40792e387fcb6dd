/*
 * Toolbar action that first commits the pending edits of the current editor and then asks the
 * project manager to clear all outputs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearOutputActionListener implements ActionListener {
    final NavigationToolBar owner;

    ClearOutputActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		AppContext.getProjectManager().currentEditor.commitEdits();
		AppContext.getProjectManager().clearAllOutputs();
	}
}
