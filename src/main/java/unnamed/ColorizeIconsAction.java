/*
 * Constructs a new ColorizationDialog each time an action fires on the toolbar's colorize button,
 * where the toolbar registers it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorizeIconsAction implements ActionListener {

    final NavigationToolBar toolbar;

    ColorizeIconsAction(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new ColorizationDialog();
    }
}
