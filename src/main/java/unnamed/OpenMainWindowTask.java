package unnamed;

class OpenMainWindowTask implements Runnable {
    final ProjectSettings settings;
    final JarToolDialog owner;

    OpenMainWindowTask(JarToolDialog dialog, ProjectSettings projectSettings) {
        this.owner = dialog;
        this.settings = projectSettings;
    }

    /**
     * The export dialog's parent is the main frame, not the owner dialog.
     */
    public void run() {
        new ExportDialog(AppContext.getMainFrame(), this.settings, false);
    }
}
