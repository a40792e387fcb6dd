package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks the folders below a root folder, down to a depth (1 = the root's own entries), without
 * entering hidden folders.
 */
public class FileScanner {
    final File root;
    private int depth = Integer.MAX_VALUE;
    private long modifiedFrom = Long.MIN_VALUE;
    private long modifiedTo = Long.MAX_VALUE;

    public FileScanner(File root) {
        this.root = root;
    }

    public FileScanner withDepth(int depth) {
        this.depth = depth;
        return this;
    }

    /** Only files last modified between the two times (inclusive) are scanned. */
    public FileScanner modifiedBetween(long from, long to) {
        this.modifiedFrom = from;
        this.modifiedTo = to;
        return this;
    }

    /** The files (not folders) found. */
    public List scan() {
        final List result = new ArrayList();
        walk(root, 1, null, result);
        return result;
    }

    /** The folders with this name. */
    public List findDirectories(String name) {
        final List result = new ArrayList();
        walk(root, 1, name, result);
        return result;
    }

    private void walk(File dir, int level, String dirName, List result) {
        if (level > depth) return;
        final File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (dirName != null && f.getName().equals(dirName)) {
                    result.add(f);
                } else if (!f.getName().startsWith(".")) {
                    walk(f, level + 1, dirName, result);
                }
            } else if (dirName == null && f.lastModified() >= modifiedFrom && f.lastModified() <= modifiedTo) {
                result.add(f);
            }
        }
    }
}
