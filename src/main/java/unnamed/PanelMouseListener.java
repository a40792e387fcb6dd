/*
 * Routes mouse events on the text pane: popup triggers open the panel's context menu, and other
 * clicks clear highlights and then go to onDoubleClick for two clicks or onClick otherwise.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelMouseListener extends MouseAdapter {
    final TextSearchPanel panel;

    PanelMouseListener(TextSearchPanel panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            panel.showPopup(e);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            panel.showPopup(e);
        }
    }

    public void mouseClicked(MouseEvent e) {
        if (e.isPopupTrigger()) {
            return;
        }
        // Clearing first means every click drops earlier highlights; a double-click then rebuilds
        // them from the new selection.
        panel.clearAll();
        if (e.getClickCount() == 2) {
            panel.onDoubleClick(e);
        } else {
            panel.onClick(e);
        }
    }
}
