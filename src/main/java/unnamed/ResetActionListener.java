package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
    final NavigationToolBar owner;

    ResetActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// Rescans the source folder for files changed from outside.
		AppContext.getProjectManager().refreshSources();
	}
}
