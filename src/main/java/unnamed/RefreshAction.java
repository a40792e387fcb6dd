/*
 * Action listener for the navigation toolbar that calls the main frame's refreshProject through
 * AppContext each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {
    final NavigationToolBar owner;

    RefreshAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the project (its sources and libraries).
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getMainFrame().refreshProject();
    }
}
