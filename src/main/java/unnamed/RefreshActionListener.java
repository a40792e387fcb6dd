/*
 * Toolbar action that asks the main frame to refresh its sources.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final NavigationToolBar owner;

    RefreshActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		AppContext.getMainFrame().refreshSources();
	}
}
