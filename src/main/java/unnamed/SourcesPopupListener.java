/*
 * A mouse listener on the sources tree that passes popup triggers to the panel's handler. Both
 * press and release are checked, since platforms report the trigger on different events; the
 * handler opens a menu for the node under the pointer.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SourcesPopupListener extends MouseAdapter {
    final SourcesPanel owner;

    SourcesPopupListener(SourcesPanel sourcesPanel) {
        super();
        owner = sourcesPanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            owner.handleMouseEvent(mouseEvent);
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            owner.handleMouseEvent(mouseEvent);
        }
    }
}
