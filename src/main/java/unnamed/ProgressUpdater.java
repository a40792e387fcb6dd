/*
 * Refreshes the view of the shared results panel when run.
 */
package unnamed;

class ProgressUpdater implements Runnable {
    final SearchDialog owner;

    ProgressUpdater(SearchDialog md) {
        owner = md;
    }

    @Override
    public void run() {
        ResultsPanel.getInstance().refreshView();
    }
}
