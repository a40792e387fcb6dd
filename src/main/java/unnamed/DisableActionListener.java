/*
 * Toolbar action that disables the project manager by calling setEnabled(false).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableActionListener implements ActionListener {
    final NavigationToolBar owner;

    DisableActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		AppContext.getProjectManager().setEnabled(false);
	}
}
