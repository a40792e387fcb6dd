/*
 * Persistence hook that saves the owner's contents into the project settings. On restore it
 * reloads them unless told to skip, and clear does nothing.
 */
package unnamed;

class ProjectCloseListener implements PersistenceHook {
    final SourceLookup owner;

    ProjectCloseListener(SourceLookup owner) {
        this.owner = owner;
    }

    @Override
    public void restore(ProjectSettings settings, boolean skip) {
        // When skip is true, the owner stays as it is. Load and save failures are printed, not
        // rethrown, so the caller carries on.
        if (!skip) {
            try {
                this.owner.loadSavedContents(settings);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void clear(ProjectSettings settings) {
    }

    @Override
    public void save(ProjectSettings settings) {
        System.out.println("Project closed => save");

        try {
            this.owner.saveContents(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Project closed => save done\n");
    }
}
