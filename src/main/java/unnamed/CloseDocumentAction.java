/*
 * Action listener held by a navigation toolbar. Each event goes to the current project from
 * AppContext and calls its clearChanges.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDocumentAction implements ActionListener {
    final NavigationToolBar owner;

    CloseDocumentAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Clears the pending changes of the project.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getProject().clearChanges();
    }
}
