package unnamed;

/**
 * Listener of the project lifecycle, registered on the main window (AppContext.addListener):
 * restore when a project is opened, save before it is closed, clear once it is closed.
 */
public interface PersistenceHook {

    /** the project was opened; isNewProject is true when it holds no saved state yet */
    void restore(ProjectSettings settings, boolean isNewProject);

    /** the project is about to be closed or saved: store the state into its settings */
    void save(ProjectSettings settings);

    /** the project was closed: forget its state */
    void clear(ProjectSettings settings);
}
