package unnamed;

class ProjectCloseListener implements PersistenceHook {
    final SourceLookup owner;

    ProjectCloseListener(SourceLookup owner) {
        this.owner = owner;
    }

    @Override
    public void onClosing(ProjectSettings settings, boolean skip) {
        // When skip is set, closing does not apply the settings.
        if (!skip) {
            try {
                this.owner.applyProjectSettings(settings);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onOpened(ProjectSettings settings) {
    }

    /**
     * Save errors are printed and swallowed, so the done message still prints.
     */
    @Override
    public void onClosed(ProjectSettings settings) {
        System.out.println("Project closed => save");

        try {
            this.owner.saveProjectSettings(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("Project closed => save done\n");
    }
}
