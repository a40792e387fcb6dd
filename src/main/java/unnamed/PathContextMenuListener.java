/*
 * Builds and shows a new popup of path actions each time the browse button is pressed. It always
 * offers the file chooser, an empty field adds drive roots, an existing path gets an open action,
 * and a missing path whose parent is also missing gets a create-folders item when browsing is
 * enabled. A non-directory with an existing parent gets an open-parent item, any non-empty path
 * gets a copy item, and the child listeners read panel and mode back from this object.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PathContextMenuListener extends MouseAdapter {
    /**
     * The selection mode taken from the panel, which CreateFolderListener uses to decide whether
     * to create the path itself or only its parent.
     */
    final int mode;
    final FilePathField panel;

    PathContextMenuListener(FilePathField panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        showContextMenu(evt);
    }

    private void showContextMenu(MouseEvent evt) {
        File file = panel.getFile();

        JPopupMenu fpm = new JPopupMenu();

        // A read-only panel gets a notice at the top, and the utility items follow as usual.
        if (!panel.browseButton.isEnabled()) {
            fpm.add("NOT EDITABLE, just explore utilities here");
            fpm.addSeparator();
        }

        JMenuItem mi = new JMenuItem("File chooser...");
        fpm.add(mi);
        fpm.addSeparator();
        mi.addActionListener(new FileChooserOpenListener(this));

        // with an empty field, offer the drive roots
        if (panel.pathField.getText().isEmpty()) {
            for (Iterator it = DesktopUtils.listDriveRoots().iterator(); it.hasNext();) {
                File f = (File) it.next();
                String toAdd = "" + f;

                toAdd = "" + toAdd;
                // A drive with zero total space shows as no media, and a read-only drive shows
                // only its total, with no free space.
                if (f.getTotalSpace() == 0) {
                    toAdd = toAdd + "   no media";
                } else {
                    if (!f.canWrite()) {
                        toAdd = toAdd + "  *ReadOnly*";
                    } else {
                        toAdd = toAdd + "  Free: " + FileUtils.formatSize(f.getUsableSpace());
                    }
                    toAdd = toAdd + ",  Total: " + FileUtils.formatSize(f.getTotalSpace());
                }
                mi = new JMenuItem(toAdd);
                fpm.add(mi);
                mi.addActionListener(new RecentPathListener(this, f));
            }
        }
        if (file != null) {

            if (file.exists()) {
                if (file.isFile()) {
                    mi = new JMenuItem("Open file (OS Execution)", Icons.smallCircleIcon);
                    fpm.add(mi);
                    mi.addActionListener(new OpenFileListener6(this, file));
                } else {
                    mi = new JMenuItem("Open in OS file explorer", Icons.bevelDotOn);
                    fpm.add(mi);
                    mi.addActionListener(new OpenFolderListener3(this, file));
                }
            } else if (file.getParentFile() != null && !file.getParentFile().exists() && panel.isBrowseEnabled()) {
                StatusIcon si = new StatusIcon(true, BarColor.White, 14);
                si.noCoverage = true;
                si.gradient = true;
                Icon icon = Icons.overlayIcon(17, 17, si, 3, 3, new PlusIcon(6, 6, true), 0, 0);
                mi = new JMenuItem("Create folder(s)", icon);
                fpm.add(mi);
                mi.addActionListener(new CreateFolderListener(this, file));
            }
            if (!file.isDirectory() && file.getParentFile() != null && file.getParentFile().exists()) {
                mi = new JMenuItem("Open parent folder in OS file explorer", Icons.bevelDotOn);
                fpm.add(mi);
                mi.addActionListener(new OpenParentFolderListener3(this, file));
            }
            mi = new JMenuItem("Copy path to clipboard");
            fpm.add(mi);
            mi.addActionListener(new CopyPathListener2(this, file));
        }
        // Placed one pixel above the bottom edge of the browse button.
        fpm.show(panel.browseButton, 0, panel.browseButton.getHeight() - 1);

    }

}
