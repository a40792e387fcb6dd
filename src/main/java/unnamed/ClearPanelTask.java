package unnamed;

/**
 * Runnable task that removes all components from the panel content.
 */
class ClearPanelTask implements Runnable {
    final FavoritesPanel fp;

    ClearPanelTask(FavoritesPanel fp) {
        // Swing containers should be changed on the event dispatch thread, so run this there.
        this.fp = fp;
    }

    /**
     * Executes the runnable: removes all components from the panel content.
     */
    @Override
    public void run() {
        // Clears every child component of the content panel.
        fp.content.removeAll();
    }
}
