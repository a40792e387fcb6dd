/*
 * Toolbar action that resets the messages tab label to a count of zero, then queues selection of
 * the compiler output tab.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearMessagesActionListener implements ActionListener {
    final NavigationToolBar owner;

    ClearMessagesActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		AppContext.getProjectManager().getOutputTabs().setMessageCount(0);
		AppContext.getProjectManager().getOutputTabs().showCompilerOutput();
	}
}
