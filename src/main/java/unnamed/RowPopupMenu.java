/*
 * Context menu for the archive table that rebuilds its content every time it is shown.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

class RowPopupMenu extends JPopupMenu {

    final JTable table;
    final RowMapper rowHelper;
    final ArchiveViewer viewer;

    RowPopupMenu(ArchiveViewer viewer, JTable table, RowMapper rowHelper) {
        this.viewer = viewer;
        this.table = table;
        this.rowHelper = rowHelper;
    }  // end RowPopupMenu()

    @Override
    public final void show(Component invoker, int x, int y) {
        // Cleared and refilled on each show, so the count matches the rows selected at that
        // moment, read through the viewer's tableBuilder with this table and rowHelper.
        removeAll();
        List items = viewer.tableBuilder.getSelectedItems(table, rowHelper);
        add("" + items.size() + " selected rows");
        addSeparator();
        super.show(invoker, x, y);
    }  // end show()

}
