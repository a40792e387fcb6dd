/*
 * Action listener that opens the owner toolbar's history menu, anchored on the toolbar's bookmarks
 * button, each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyOptionAction implements ActionListener {
    final NavigationToolBar owner;

    ApplyOptionAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.showHistoryMenu(this.owner.bookmarksButton);
    }
}
