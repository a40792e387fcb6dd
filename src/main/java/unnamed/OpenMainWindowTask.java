/*
 * Runnable that opens an ExportDialog over the application's main frame with the stored project
 * settings, passing false as its third argument.
 */
package unnamed;

class OpenMainWindowTask implements Runnable {
    final ProjectSettings settings;
    final JarCreationDialog owner;

    OpenMainWindowTask(JarCreationDialog dialog, ProjectSettings projectSettings) {
        this.owner = dialog;
        this.settings = projectSettings;
    }

    public void run() {
        new ExportDialog(AppContext.getMainFrame(), this.settings, false);
    }
}
