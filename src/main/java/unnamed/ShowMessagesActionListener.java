/*
 * Toolbar action that queues selection of the compiler tab and scrolls the compiler output to its
 * end.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowMessagesActionListener implements ActionListener {
    final NavigationToolBar owner;

    ShowMessagesActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// showCompilerOutput returns the pane right away, so this scroll runs before the queued
		// tab switch.
		AppContext.getProjectManager().getOutputTabs().showCompilerOutput().scrollToEnd();
	}
}
