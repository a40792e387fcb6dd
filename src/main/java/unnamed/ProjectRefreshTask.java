package unnamed;

/** Resets the state, refreshes the sources and reloads the project */
class ProjectRefreshTask implements Runnable {
    final boolean p;
    final AppContext frame;

    ProjectRefreshTask(AppContext frame, boolean p) {
        this.frame = frame;
        this.p = p;
    }

    @Override
    public void run() {
        final java.util.List tabs = frame.editor.getToolBarFiles(); // resetState closes the tabs: opened again by name
        final SourceNode shown = frame.editor.getCurrentSource();
        // The order is reset, then refresh sources, then load; the boolean goes as the second load
        // argument.
        frame.resetState();
        frame.refreshSources();
        frame.loadProject(false, p);
        java.awt.EventQueue.invokeLater(() -> {
            frame.editor.setToolBarFiles(tabs);
            if (shown != null) frame.openSource(frame.findNode(shown.getQualifiedName(), ""), false);
        });
    }
}
