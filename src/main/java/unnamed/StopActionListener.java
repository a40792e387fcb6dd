/*
 * Toolbar action that switches auto-save off, the opposite of what SaveAllActionListener sets.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopActionListener implements ActionListener {
    final NavigationToolBar owner;

    StopActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		AppContext.getProjectManager().setAutoSave(false);
	}
}
