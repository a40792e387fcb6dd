/*
 * A Swing chooser filter that reads the panel's settings on every call. Folders always pass so the
 * user can navigate, files never pass in DIRECTORIES_ONLY mode, and otherwise a file passes when
 * its lowercased name ends with any allowed extension.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

class ExtensionFileFilter2 extends FileFilter {
    final FilePathField panel;

    ExtensionFileFilter2(FilePathField panel) {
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
        // The English locale keeps lowercasing the same under any default locale, so Report.PDF
        // becomes report.pdf and matches an entry of pdf or .pdf.
        String lowerPath = f.getName().toLowerCase(Locale.ENGLISH);
        for (Iterator it = panel.allowedExtensions.iterator(); it.hasNext();) {
            String ext = (String) it.next();
            if (lowerPath.endsWith(ext)) {
                return true;
            }

        }
        return false;
    }

    @Override
    public String getDescription() {
        return panel.filterDescription;
    }

}
