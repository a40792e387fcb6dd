/*
 * Opens the owning ShapePanel's popup menu from whichever mouse event the platform marks as the
 * popup trigger, so all three handlers make the same check.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter {
    final ShapePanel owner;
    PopupMouseListener(ShapePanel owner1){
        owner = owner1;
    }
    @Override
    public final void mouseClicked(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.showMenu(e);
        }
    }

    /** On X11 the popup trigger is the press, elsewhere the release. */
    @Override
    public final void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.showMenu(e);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.showMenu(e);
        }
    }
}
