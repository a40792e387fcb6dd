package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {
    final NavigationToolBar owner;

    RefreshAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the owner's editor project, not the global AppContext project.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.editor.project.refresh();
    }
}
