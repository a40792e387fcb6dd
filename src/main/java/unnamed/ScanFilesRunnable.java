package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class ScanFilesRunnable implements Runnable {
    final List files;
    final int rootPathLength;
    final SourceTreeModel tree;

    ScanFilesRunnable(SourceTreeModel tree, List files, int rootPathLength) {
        this.tree = tree;
        this.files = files;
        this.rootPathLength = rootPathLength;
    }

    @Override
    public void run() {
        // Entries are handled in list order with the same root path length: directories become
        // package nodes and everything else becomes source-file nodes.
        for (Iterator it = files.iterator(); it.hasNext();) {
            File file = (File) it.next();
            if (file.isDirectory()) {
                tree.createPackageNodes(file, rootPathLength);
            } else {
                tree.addSourceFile(file, rootPathLength);
            }
        }
    }
}
