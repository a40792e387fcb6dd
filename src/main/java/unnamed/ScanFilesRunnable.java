package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class ScanFilesRunnable implements Runnable {
    final List files;
    final int depth;
    final SourceTreeModel tree;

    ScanFilesRunnable(SourceTreeModel tree, List files, int depth) {
        this.tree = tree;
        this.files = files;
        this.depth = depth;
    }

    @Override
    public void run() {
        // Entries are handled in list order with the same depth: directories become package nodes
        // and everything else becomes source-file nodes.
        for (Iterator it = files.iterator(); it.hasNext();) {
            File file = (File) it.next();
            if (file.isDirectory()) {
                tree.createPackageNodes(file, depth);
            } else {
                tree.addSourceFile(file, depth);
            }
        }
    }
}
