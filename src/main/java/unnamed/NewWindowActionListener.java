/*
 * Toolbar action that opens a CompilerSettingsDialog parented on the main frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewWindowActionListener implements ActionListener {
    final NavigationToolBar owner;

    NewWindowActionListener( final NavigationToolBar owner){
        this.owner = owner;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		new CompilerSettingsDialog(AppContext.getMainFrame());
	}
}
