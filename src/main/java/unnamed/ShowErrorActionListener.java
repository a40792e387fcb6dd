/*
 * Toolbar action that shows the messages tab with "Error" as its filter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowErrorActionListener implements ActionListener {
    final NavigationToolBar owner;

    ShowErrorActionListener( final NavigationToolBar toolBar){
        owner = toolBar;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		// The filter is set at once, while tab selection and filter focus are queued.
		AppContext.getProjectManager().getOutputTabs().showMessagesFilteredBy("Error");
	}
}
