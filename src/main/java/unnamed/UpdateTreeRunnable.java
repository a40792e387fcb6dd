package unnamed;

class UpdateTreeRunnable implements Runnable {
    final SourceFile first;
    final SourceFile second;
    final SourceTreeModel tree;

    UpdateTreeRunnable(SourceTreeModel tree, SourceFile first, SourceFile second) {
        this.tree = tree;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Places first among second's children in sorted position, firing the model's insert
        // event.
        FileTreeUtils.insertSorted(first, second, tree);
    }
}
