/*
 * Opens a context menu on the member table with a copy item and a details item. The popup trigger
 * is checked on both press and release, because platforms differ in which mouse event carries it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class TablePopupListener3 extends MouseAdapter {
    final ArgumentsDialog owner;

    TablePopupListener3(ArgumentsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopup(e);
        }
    }

    /**
     * Uses the view row and column under the pointer, and a click outside any cell does nothing.
     * The cell text is captured now, and ViewDetailsAction maps the view row itself later.
     */
    void showPopup(MouseEvent me) {
        int row = owner.table.rowAtPoint(me.getPoint());
        int col = owner.table.columnAtPoint(me.getPoint());
        if (row < 0) {
            return;
        }
        if (col < 0) {
            return;
        }
        // Concatenation turns a null cell value into the text "null".
        String txt = "" + owner.table.getValueAt(row, col);
        JPopupMenu menu = new JPopupMenu();
        JMenuItem mi = new JMenuItem("Copy to clipboard");
        mi.setToolTipText(txt);
        menu.add(mi);
        mi.addActionListener(new CopyToClipboardAction(this, txt));
        mi = new JMenuItem("View member details");

        menu.add(mi);
        mi.addActionListener(new ViewDetailsAction(this, row));
        menu.show(owner.table, me.getX(), me.getY());
    } //end showPopup
}
