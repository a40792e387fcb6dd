/*
 * Routes mouse presses on the file table. A double-click views the selected resource and passes on
 * whether Shift is held. A popup trigger on either press or release opens the owner's popup menu,
 * since Swing reports popup triggers on press on some platforms and on release on others.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FileTableMouseListener extends MouseAdapter {

    final ResourcesDialog owner;

    FileTableMouseListener(ResourcesDialog outer) {
        super();
        this.owner = outer;
    }

    @Override
    public void mousePressed(MouseEvent ev) {
        if (ev.getClickCount() == 2) {
            owner.viewResource(ev.isShiftDown());
        } else if (ev.isPopupTrigger()) {
            owner.showPopupMenu(ev);
        }
    }

    @Override
    public void mouseReleased(MouseEvent ev) {
        if (ev.getClickCount() != 2) {
            if (ev.isPopupTrigger()) {
                owner.showPopupMenu(ev);
            }
        }
    }
}
