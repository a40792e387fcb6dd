/*
 * Mouse listener on one outline label: a plain click moves the editor to the node, and a popup
 * trigger opens the panel's context menu for that node.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class PanelClickListener extends MouseAdapter {
    final Node2 entry;
    final JLabel label;
    final String tooltip;
    final AstOutlinePanel owner;

    PanelClickListener(AstOutlinePanel panel, Node2 entry, JLabel label, String tooltip) {
        this.owner = panel;
        this.entry = entry;
        this.label = label;
        this.tooltip = tooltip;
    }

    public final void mouseClicked(MouseEvent e) {
        if (e.isPopupTrigger()) {
            return;
        }
        // A click at the panel's lastClickPoint is ignored.
        if (e.getPoint().equals(owner.lastClickPoint)) {
            return;
        }

        owner.caretPosition[0] = entry.getStartLine() - 1;
        owner.caretPosition[1] = entry.getStartOffset() - 1;
        owner.scrollToNode(entry, AppContext.getEditorPanel().getEditorPane(), e.isShiftDown());
        owner.refreshSelection();
    }

    /**
     * The popup trigger is checked on both press and release because Swing platforms differ in
     * which event reports it.
     */
    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.showPopup(label, e, entry, tooltip);
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.showPopup(label, e, entry, tooltip);
        }
    }
}
