/*
 * Opens the colorization menu at the toolbar's colorize button when a mouse press or release is
 * the platform's popup trigger.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorizeIconsPopupListener extends MouseAdapter {

    final NavigationToolBar toolbar;

    ColorizeIconsPopupListener(NavigationToolBar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Press and release are both checked because platforms differ in which of the two reports
        // the popup trigger.
        if (e.isPopupTrigger()) {
            ColorizationDialog.showMenu(toolbar.colorizeButton);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            ColorizationDialog.showMenu(toolbar.colorizeButton);
        }
    }
}
