/*
 * Action listener that opens the owner toolbar's explorer menu, anchored on the toolbar's sources
 * button, each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyChoiceAction implements ActionListener {
    final NavigationToolBar owner;

    ApplyChoiceAction(NavigationToolBar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.showExplorerMenu(this.owner.sourcesButton);
    }
}
