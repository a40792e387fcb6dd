package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableViewAction implements ActionListener {
    final NavigationToolBar owner;

    EnableViewAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Clears changes, then expands; unlike the reset action, the mode is left alone.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        AppContext.getProject().clearChanges().setExpanded(true);
    }
}
