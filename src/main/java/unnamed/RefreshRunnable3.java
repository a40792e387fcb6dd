/*
 * Wraps a clearModel call on the tree model as a Runnable so it can be queued and run later.
 */
package unnamed;

class RefreshRunnable3 implements Runnable {
    final SourceTreeModel tree;

    RefreshRunnable3(SourceTreeModel tree) {
        this.tree = tree;
    }

    @Override
    public void run() {
        tree.clearModel();
    }
}
