/*
 * Background thread that runs searchFolders with the chosen roots and depth. Its finally block
 * closes the progress dialog even when the search throws.
 */
package unnamed;

class SearchThread3 extends Thread {
    final ProgressDialog progress;
    final SearchNowListener listener;

    SearchThread3(SearchNowListener listener, ProgressDialog progress) {
        super();
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            listener.owner.searchFolders(listener.pathChooser.getPaths(), (Integer) listener.depthBox.getSelectedItem(), this.progress);
        } finally {
            this.progress.closeAndTerminate();
        }
    }
}
