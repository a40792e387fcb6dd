package unnamed;

/** reloads the source tree view from its model */
class LoadSourcesTask implements Runnable {
    final AppContext frame;

    LoadSourcesTask(AppContext frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        // Any exception is printed and not rethrown.
        try {
            frame.sourcesPanel.setTreeModel(frame.project.projectTree); // the rescan gave the model a new root: the tree shows it
            frame.sourcesPanel.reloadTree();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
