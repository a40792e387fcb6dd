package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Compares a part of the sources tree with the files on disk: sources whose file is gone
 * (removed), sources whose file time differs from the one last recorded by the
 * ExternalChangeTracker (changed), and java files on disk that the tree lacks (added, as File).
 */
public final class DiffScanner {
    final SourceTreeModel model;
    private final ChangesAnalysisResult differences = new ChangesAnalysisResult();

    public DiffScanner(SourceTreeModel model) {
        this.model = model;
    }

    /**
     * Scans the node (the whole tree for null) and, when deep, its sub folders; the result is in
     * getDifferences.
     */
    public void scanDifferences(SourceFile node, boolean deep) {
        if (node == null) node = model.getRootNode();
        final ExternalChangeTracker tracker = new ExternalChangeTracker();
        final Set known = new HashSet();
        scanNode(node, deep, tracker, known, true);
        if (node.file != null && node.file.isDirectory()) {
            scanDisk(node.file, deep, known);
        }
    }

    private void scanNode(SourceFile node, boolean deep, ExternalChangeTracker tracker, Set known, boolean top) {
        if (node.file != null) {
            known.add(node.file.getAbsoluteFile());
            if (!node.isDirectory) {
                if (!node.file.exists()) {
                    differences.removed.add(node);
                } else if (tracker.getTimestamp(node.getQualifiedName()) != node.getLastModified()) {
                    differences.changed.add(node);
                }
            }
        }
        if (!top && !deep && node.isDirectory) return;
        for (int i = 0; i < node.getChildCount(); i++) {
            scanNode(node.getSourceChild(i), deep, tracker, known, false);
        }
    }

    private void scanDisk(File dir, boolean deep, Set known) {
        final List files = new ArrayList();
        if (deep) {
            FileUtils.collectJavaFiles(dir, files, false, true);
        } else {
            final File[] ff = dir.listFiles(FileUtils.javaFilter);
            if (ff != null) {
                for (File f : ff) {
                    if (f.isFile()) files.add(f);
                }
            }
        }
        for (Object o : files) {
            final File f = (File) o;
            if (!known.contains(f.getAbsoluteFile())) differences.added.add(f);
        }
    }

    public ChangesAnalysisResult getDifferences() {
        return differences;
    }
}
