/*
 * A java.io filter for completion listings that matches like ExtensionFileFilter2 but can be
 * switched off. Folders always pass and files never pass in DIRECTORIES_ONLY mode, while files
 * pass freely when no extensions are set or filterToggle is cleared.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JFileChooser;

class ToggleableFileFilter implements FileFilter {
    final FilePathField panel;

    ToggleableFileFilter(FilePathField panel) {
        this.panel = panel;
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        if (panel.selectionMode == JFileChooser.DIRECTORIES_ONLY) {
            return false;
        }
        if (panel.allowedExtensions.isEmpty()) {
            return true;
        }

        // The toggle is read on every call, so unchecking it changes the next listing.
        if (!panel.filterToggle.isSelected()) {
            return true;
        }
        String lowerPath = f.getName().toLowerCase(Locale.ENGLISH);
        for (Iterator it = panel.allowedExtensions.iterator(); it.hasNext();) {
            String ext = (String) it.next();
            if (lowerPath.endsWith(ext)) {
                return true;
            }

        }
        return false;
    }
}
