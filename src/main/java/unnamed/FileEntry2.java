/*
 * Holds one scanned file's path relative to the scan root, plus its modification time and size,
 * all read once at construction. It also holds a label that is built on first request, and a
 * background loader on the owner's executor then fills in that label.
 */
package unnamed;

import java.io.File;

import javax.swing.JLabel;

class FileEntry2 {

    final File file;
    final String relativePath;
    final long lastModified;
    final long size;
    JLabel dimLabel;
    final ResourcesDialog owner;

    public FileEntry2(ResourcesDialog outer, File f, String path) {
        super();
        owner = outer;
        this.dimLabel = null;
        this.file = f;
        this.lastModified = f.lastModified();
        this.size = f.length();
        this.relativePath = path;
    }

    public JLabel getDimLabel() {
        // Only the first call creates the label and queues the loader. Later calls return the same
        // label, which may still be empty while loading runs.
        if (dimLabel == null) {
            dimLabel = new JLabel("", JLabel.CENTER);
            owner.executor.execute(new ImageDimensionLoader(this));
        }
        return dimLabel;
    }
}
