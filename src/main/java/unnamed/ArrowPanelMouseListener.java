/*
 * Mouse handling for an ArrowPanel. A double click advances its style and repaints it, and a
 * popup-trigger event from click, press or release opens the slider popup.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArrowPanelMouseListener extends MouseAdapter {
    
    final ArrowPanel owner;

    ArrowPanelMouseListener(ArrowPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public final void mouseClicked(MouseEvent me) {
        if (me.getClickCount() == 2) {
            // The modulo wraps style 7 back to 0.
            owner.style = (owner.style + 1) % 8;
            owner.repaint();
        } else if (me.isPopupTrigger()) {
            owner.showPopupMenu(me);
        }
    }
   
    /** On X11 the popup trigger is the press, elsewhere the release. */
    @Override
    public final void mousePressed(MouseEvent me) {
        if (me.isPopupTrigger()) {
            owner.showPopupMenu(me);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent me) {
        if (me.isPopupTrigger()) {
            owner.showPopupMenu(me);
        }
    }
}
