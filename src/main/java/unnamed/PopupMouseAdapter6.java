/*
 * Asks the owning panel to show its context menu when a press or release is the platform's popup
 * trigger; both are checked because platforms differ in which of the two events triggers popups.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter6 extends MouseAdapter {
    PopupMouseAdapter6(FileFilters parent) {
        super();
        this.parent = parent;
    }
    final FileFilters parent;

    @Override
    public final void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            parent.showContextMenu(e);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            parent.showContextMenu(e);
        }
    }
};
