package unnamed;

class UpdateTreeRunnable implements Runnable {
    final SourceFile node;
    final SourceFile parent;
    final SourceTreeModel tree;

    UpdateTreeRunnable(SourceTreeModel tree, SourceFile node, SourceFile parent) {
        this.tree = tree;
        this.node = node;
        this.parent = parent;
    }

    @Override
    public void run() {
        // Places node among parent's children in sorted position, firing the model's insert
        // event.
        FileTreeUtils.insertSorted(node, parent, tree);
    }
}
