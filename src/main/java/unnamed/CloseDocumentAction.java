package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDocumentAction implements ActionListener {
    final NavigationToolBar owner;

    CloseDocumentAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Clears pending changes first, then resets the object that call returns.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getProject().clearChanges().reset();
    }
}
