/*
 * Mouse handling for the bookmark table. The platform popup gesture offers a Remove item wired to
 * RemoveBookmarkAction. A double-click with exactly one row selected opens the bookmarked source
 * at its line and column.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class BookmarksMouseListener extends MouseAdapter {
    final BookmarkManager dialog;

    BookmarksMouseListener(BookmarkManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The popup trigger is tested in both mousePressed and mouseReleased because platforms
        // report it on different events.
        if (e.isPopupTrigger()) {
            showPopup(e);
        } else if (e.getClickCount() == 2 && dialog.table.getSelectedRowCount() == 1) {
            int row = dialog.table.getSelectedRow();
            // The selected index is in view order; toModelRow maps it back through the filtering
            // so the matching entry is read.
            int r = dialog.tableModel.toModelRow(row);
            BookmarkEntry m = dialog.model.getEntry(r);
            SourceNode ti = AppContext.getInstance().findSourceFile(m.getFileName(), "");

            ti.setPosition(m.getLine(), m.getColumn());
            AppContext.getInstance().openSource(ti, true);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e2) {
        if (e2.isPopupTrigger()) {
            showPopup(e2);
        }
    }

    private void showPopup(MouseEvent e2) {
        JPopupMenu m = new JPopupMenu();
        JMenuItem mi = new JMenuItem("Remove",Icons.smallCrossIcon);
        m.add(mi);
        mi.addActionListener(new RemoveBookmarkAction(this));
        m.show(dialog.table, e2.getX(), e2.getY());
    }
}
