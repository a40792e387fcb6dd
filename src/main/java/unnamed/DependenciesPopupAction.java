/*
 * Builds a fresh navigation menu from NavigationHistory on each press and shows it beside the
 * dependencies button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class DependenciesPopupAction implements ActionListener {

    final NavigationToolBar toolbar;

    DependenciesPopupAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu dependenciesMenu =
                NavigationHistory.createNavigationMenu();
        // An x of the button width and a y of 0 put the menu's top-left corner at the button's
        // top-right corner.
        dependenciesMenu.show(toolbar.dependenciesButton, toolbar.dependenciesButton.getWidth(), 0);
    }
}
