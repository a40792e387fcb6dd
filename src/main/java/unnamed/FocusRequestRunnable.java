/*
 * Moves keyboard focus to the filter panel's search field. The dialog queues this through
 * EventQueue.invokeLater after building its window.
 */
package unnamed;

class FocusRequestRunnable implements Runnable {
    final FilterPanel filter;
    final ProjectFilesDialog dialog;

    FocusRequestRunnable(ProjectFilesDialog dialog, FilterPanel filter) {
        this.dialog = dialog;
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.getSearchField().requestFocus();
    }
}
