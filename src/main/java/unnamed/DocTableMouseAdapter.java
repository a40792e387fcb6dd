/*
 * Right-click menu for the Javadoc table. It appears only when exactly one row is selected. It
 * offers opening that entry's index page in a browser or opening its folder.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class DocTableMouseAdapter extends MouseAdapter {
    final JavadocFinderDialog dialog;

    DocTableMouseAdapter(JavadocFinderDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * The popup trigger is checked on both press and release because platforms differ in which of
     * the two events reports it.
     */
    @Override
    public final void mousePressed(MouseEvent ev) {
        if (ev.isPopupTrigger()) {
            showPopupMenu(ev);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent ev) {
        if (ev.isPopupTrigger()) {
            showPopupMenu(ev);
        }
    }

    void showPopupMenu(MouseEvent ev) {
        JPopupMenu popup = new JPopupMenu();
        int[] rows = this.dialog.docTable.getSelectedRows();
        if (rows.length != 1) {
            return;
        }
        // The table shows rowFilter's rows, so the view index must be converted before it can
        // index the model's entry list.
        int index = this.dialog.rowFilter.toModelRow(rows[0]);
        final JavadocEntry entry = (JavadocEntry) this.dialog.tableModel.getEntries().get(index);
        JMenuItem openInBrowser = new JMenuItem("Open In Browser", Icons.highlightTextIcon);
        popup.add(openInBrowser);
        openInBrowser.addActionListener(new OpenInBrowserListener(this, entry));
        popup.add(MenuItemFactory.createMenuItem("Open Folder", entry.dir, true, null, this.dialog.getContentPane()));
        popup.show(this.dialog.docTable, ev.getX(), ev.getY());
    }
}
