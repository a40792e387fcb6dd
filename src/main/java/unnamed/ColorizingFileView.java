/*
 * Chooser file view that paints one shared document icon, with its color chosen by the browser's
 * color mode: read-only state, age in days or size in megabytes. In mode None, and for writable
 * files in read-write mode, it returns null, so the look and feel's default icon is used.
 */
package unnamed;

import java.awt.Color;
import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

class ColorizingFileView extends FileView {

    /**
     * One icon instance serves every file, so each call overwrites its folded flag and fill color.
     */
    final DocumentIcon icon;
    final ChooserUtils browser;

    ColorizingFileView(ChooserUtils browser, DocumentIcon folded) {
        super();
        this.browser = browser;
        this.icon = folded;
    }

    @Override
    public final String getTypeDescription(File f) {
        // Only an extension equal to txt, as FileUtils.fileExtension returns it, gets a
        // description. Any other returns null and leaves the default description in place.
        if (FileUtils.fileExtension(f.getName()).equals("txt")) {
            return "Text file";
        }
        return null;
    }

    @Override
    public final Icon getIcon(File f) {
        if (browser.colorMode == EvictionPolicy.None) {
            return null;
        }
        if (browser.colorMode == EvictionPolicy.ReadWrite) {
            if (!f.canWrite()) {
                icon.folded = f.isDirectory();
                icon.fillColor = Palette.readOnlyColor;
                return icon;
            } else {
                return null;
            }
        }
        if (browser.colorMode == EvictionPolicy.Age) {
            // whole days since the last modification
            double daysOld = (System.currentTimeMillis() - f.lastModified()) / 1000 / 24 / 60 / 60;
            icon.folded = f.isDirectory();
            if (daysOld < 7) {
                icon.fillColor = java.awt.Color.green;
            } else if (daysOld < 50) {
                // Between 7 and 50 days, red rises and green falls linearly: at 25 days, red is
                // 0.5 and green is 0.5.
                icon.fillColor = new Color((float) daysOld / 50, (float) ((50 - daysOld) / 50), 0);
            } else {
                icon.fillColor = java.awt.Color.red;
            }
            return icon;
        }
        if (browser.colorMode == EvictionPolicy.Size) {
            // Megabytes here are decimal (1,000,000 bytes). File.length is unspecified for
            // directories.
            double mbs = ((double) f.length()) * 0.000001;
            icon.folded = f.isDirectory();
            if (mbs < 0.1) {
                icon.fillColor = java.awt.Color.white;
            } else if (mbs > 5) {
                icon.fillColor = java.awt.Color.red;
            } else {
                // Between 0.1 and 5 MB, 2.5 MB gives red 0.5 and green 0.5. Exactly 5 MB falls
                // here and gives pure red.
                icon.fillColor = new Color((float) mbs / 5, (float) ((5 - mbs) / 5), 0);
            }
            return icon;
        }
        return null;
    }
}
