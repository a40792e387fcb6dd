/*
 * Builds a root SourceFile from the directory's slash-separated path with an empty second
 * argument. It gives the root the configured classes directory and installs it as the tree model's
 * root.
 */
package unnamed;

import java.io.File;

class SetRootRunnable implements Runnable {
    final File file;
    final SourceTreeModel tree;

    SetRootRunnable(SourceTreeModel tree, File file) {
        this.tree = tree;
        this.file = file;
    }

    @Override
    public void run() {
        SourceFile root = new SourceFile(FileUtils.toSlashPath(file), "");
        root.setClassesRoot(AppContext.getSettings().getClassesDir());
        tree.setRoot(root);
    }
}
