package unnamed;

/** reloads the tree loader from the root of its current tree */
class LoadSourcesTask implements Runnable {
    final AppContext frame;

    LoadSourcesTask(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        // Any exception, including one from a null current tree, is printed and not rethrown.
        try {
            frame.treeLoader.load(frame.treeLoader.getCurrentTree().getRoot());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
