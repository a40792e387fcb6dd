/*
 * Shows a context menu for the single selected file row of a table. It checks both press and
 * release because platforms fire the popup trigger on different ones. The view row is mapped to a
 * model row, the entry is fetched, and each menu item gets a listener holding this object and that
 * entry.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

class RowPopupMouseListener extends MouseAdapter {

    final JTable table;
    final RowMapper rowMapper;
    final FileTableModel4 rowLookup;
    final ChooserUtils owner;

    RowPopupMouseListener(ChooserUtils owner, JTable table, RowMapper rowMapper, FileTableModel4 rowLookup) {
        this.owner = owner;
        this.table = table;
        this.rowMapper = rowMapper;
        this.rowLookup = rowLookup;
    }

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger())
            showPopup(e);
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger())
            showPopup(e);
    }

    public void showPopup(final MouseEvent ev) {
        int[] rows = this.table.getSelectedRows();
        // No menu for zero or several selected rows.
        if (rows == null || rows.length == 0)
            return;
        else if (rows.length != 1)
            return;
        else {
            int row = this.rowMapper.toModelRow(rows[0]);
            final FileEntry3 entry = this.rowLookup.getEntry(row);
            // Entries with no file get no menu at all.
            if (entry.file == null)
                return;
            JPopupMenu menu = new JPopupMenu();
            // A header item showing the entry's name, with no action.
            menu.add("" + entry.displayName);
            menu.addSeparator();
            JMenuItem item;
            menu.add(item = new JMenuItem("Open (system)"));
            item.addActionListener(new OpenFileAction2(this, entry));
            // The editor, hex, parent-folder and explorer items appear only for regular files;
            // anything else offers just "Open (system)".
            if (entry.file.isFile()) {
                menu.add(item = new JMenuItem("Open in internal text editor", new DocumentIcon(16, false)));
                item.addActionListener(new OpenInViewerListener(this, entry));
                menu.add(item = new JMenuItem("Open in internal image editor"));
                item.addActionListener(new OpenComparisonListener(this, entry));
                menu.add(item = new JMenuItem("Open in tHEX"));
                item.addActionListener(new ShellOpenEntryListener(this, entry));
                menu.add(item = new JMenuItem("Open parent folder"));
                item.addActionListener(new OpenParentFolderListener2(this, entry));
                // The explorer item is added only for names ending in ".jar" or ".zip", and the
                // check is case-sensitive.
                if (entry.displayName.endsWith(".jar") || entry.displayName.endsWith(".zip")) {
                    menu.add(item = new JMenuItem("Jar Explorer", Icons.badgeIcon));
                    item.addActionListener(new ShowDetailsListener(this, entry));
                }
            }
            // Shown at the pointer, but for the selected row, which need not be the row under the
            // pointer.
            menu.show(this.table, ev.getX(), ev.getY());
        }
    }
}
