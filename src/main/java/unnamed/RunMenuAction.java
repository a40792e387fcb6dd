/*
 * Opens the run popup to the right of the run button in its plain form, without the navigation
 * entries of the reversed variant.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunMenuAction implements ActionListener {

    final NavigationToolBar toolbar;

    RunMenuAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        toolbar.showRunMenu(toolbar.runButton, false);
    }
}
