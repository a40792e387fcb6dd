/*
 * Runs the Java search over the locator's paths for the version chosen in the combo box, and
 * closes the progress dialog in the finally block even when the search throws.
 */
package unnamed;

class SearchThread4 extends Thread {
  final ProgressDialog progressDialog;
  final SearchJavaListener listener;

  SearchThread4(final SearchJavaListener listener, final ProgressDialog progressDialog) {
    this.listener = listener;
    this.progressDialog = progressDialog;
  }

  @Override
  public void run() {
    try {
      listener.panel.searchDirs(listener.locator.getPaths(), (Integer) listener.versionBox.getSelectedItem(), progressDialog);
    } finally {
      progressDialog.closeAndTerminate();
    }
  }
}
