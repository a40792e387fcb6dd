package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetViewAction implements ActionListener {
    final NavigationToolBar owner;

    ResetViewAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Clears changes, then collapses the view and sets mode 0, in that order.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getProject().clearChanges().setExpanded(false).setMode(0);
    }
}
