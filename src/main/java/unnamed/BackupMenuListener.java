/*
 * Builds a fresh popup menu on every press of the files tab icon, so its labels reflect the
 * current preference settings. It holds project backup, backups explorer and intranet items, plus
 * a version-control item when available. Preference values for the last backup and last restore
 * add lines showing the elapsed time, and the restore line reopens the restored file when clicked.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class BackupMenuListener extends MouseAdapter {
    final SourceLookup owner;

    BackupMenuListener(SourceLookup owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        JPopupMenu menu = new JPopupMenu();
        // The VSS item and its separator are added only when VssCommands reports itself installed,
        // and the item is built for the root node of the project tree.
        if (VssCommands.isInstalled()) {
            SourceTreeModel tree = AppContext.getProject().projectTree;
            JMenuItem vssItem = VssCommands.createMenuItem(tree.getRootNode());
            menu.add(vssItem);
            menu.addSeparator();
        }

        JMenuItem item = new JMenuItem("Project Backup...", Icons.negativeOffsetIcon);
        item.setToolTipText("Creates a named and dated zip of all files in the project (sources, resources)");
        menu.add(item);
        item.addActionListener(new CreateBackupAction(this));
        String value;
        // An empty setting means no backup was recorded. A value that Long.parseLong rejects is
        // skipped silently, so no label appears.
        if (!(value = AppContext.getPreferences().getSetting("last_full_backup", "")).isEmpty()) {
            try {
                long backupTime = Long.parseLong(value);
                // Added as a plain string, so this line has no action attached.
                menu.add("Last full backup: " + TimeUtils.formatElapsed(backupTime) + " ago");
            } catch (Exception e) {
            }
        }

        item = new JMenuItem("Backups Explorer...", Icons.positiveOffsetIcon);
        item.setToolTipText("Search for backups on removable media and other locations. From a selected backup, you can interactively update/recover sources.");
        menu.add(item);
        item.addActionListener(new OpenBackupsExplorerAction(this));
        if (!(value = AppContext.getPreferences().getSetting("last_project_restore_time", "")).isEmpty()) {
            // A missing restore path defaults to "?". A bad time value prints the stack trace and
            // leaves the restore item out.
            String restorePath = AppContext.getPreferences().getSetting("last_project_restore_file", "?");

            try {
                File restoreFile = new File(restorePath);
                long restoreTime = Long.parseLong(value);
                item = new JMenuItem("Last restore: " + TimeUtils.formatElapsed(restoreTime) + " ago");
                menu.add(item);
                item.setToolTipText("<html>From file: " + restoreFile.getName() + "<br>" + "in folder: " + restoreFile.getParent());
                item.addActionListener(new OpenRestoredFileAction(this, restoreFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        menu.addSeparator();
        item = new JMenuItem("tCOM -- IntraNet Communication", Icons.starFiveIcon);
        menu.add(item);
        item.addActionListener(new OpenIntraNetAction(this));
        // Placed at the right edge of the icon label, level with its top.
        menu.show(this.owner.filesTab.getIconLabel(), this.owner.filesTab.getIconLabel().getWidth(), 0);
    }
}
