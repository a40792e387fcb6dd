/*
 * Opens the line panel's popup menu on press or on release, whichever one the platform reports as
 * the popup trigger; platforms differ in which event that is.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter2 extends MouseAdapter {
    final LinePanel panel;

    PopupMouseAdapter2(LinePanel panel){
        this.panel  = panel;
    }

    public void mousePressed(MouseEvent evt) {
        if (evt.isPopupTrigger()) {
            panel.showPopupMenu(evt);
        }
    }

    public void mouseReleased(java.awt.event.MouseEvent event) {
        if (event.isPopupTrigger()) {
            panel.showPopupMenu(event);
        }
    }
}
