/*
 * Shows a context menu over the member table with two items: one copies the clicked cell's text
 * and one shows details for the clicked row's member.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class TablePopupListener2 extends MouseAdapter {

    final AttributeCompletionDialog dialog;
    
    TablePopupListener2(final AttributeCompletionDialog D) {
        dialog = D;
    }
    
    @Override
	public final void mousePressed(final MouseEvent ev) {
        // Both press and release are checked because platforms differ on which event is the popup
        // trigger.
        if (ev.isPopupTrigger()) {
            showPopup(ev);
        }
    }

    @Override
	public final void mouseReleased(final MouseEvent ev) {
        if (ev.isPopupTrigger()) {
            showPopup(ev);
        }
    }

    void showPopup(final MouseEvent ev) {
        final int row = dialog.table.rowAtPoint(ev.getPoint());
        final int col = dialog.table.columnAtPoint(ev.getPoint());
        // Clicks outside any row or column show no menu.
        if (row < 0) return;
        if (col < 0) return;
        // Concatenating with "" turns a null cell into the text "null"; the same value becomes the
        // copy item's tooltip.
        final String value = "" + dialog.table.getValueAt(row, col);
        final JPopupMenu menu = new JPopupMenu();
        JMenuItem ItemDetail;
        JMenuItem ItemCopy = new JMenuItem("Copy to clipboard");
        ItemCopy.setToolTipText(value);
        menu.add(ItemCopy);
        ItemCopy.addActionListener(new CopyAction2(TablePopupListener2.this, value));
        ItemDetail = new JMenuItem("View member details");
        menu.add(ItemDetail);
        // The view row is stored as is, and DetailsAction converts it to a model row when chosen.
        ItemDetail.addActionListener(new DetailsAction(TablePopupListener2.this, row));
        menu.show(dialog.table, ev.getX(), ev.getY());
    }

}
