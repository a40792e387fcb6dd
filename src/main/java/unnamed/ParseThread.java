/*
 * Runs a browser dialog's dump parsing on its own thread, starting the progress dialog's timer
 * before parsing and closing that dialog afterwards.
 */
package unnamed;

class ParseThread extends Thread {
  final ProgressDialog progressDialog;
  final ConsoleDocument dump;
  final SwingTreeDebugBrowser dialog;

  ParseThread(SwingTreeDebugBrowser dialog, ProgressDialog progressDialog, ConsoleDocument dump) {
    this.dialog = dialog;
    this.progressDialog = progressDialog;
    this.dump = dump;
  }

  public void run() {
    try {
      progressDialog.startTimer();
      dialog.parseDump(dump, progressDialog);
    }
    finally {
      // Runs even when parseDump throws, so the progress dialog is closed on every exit path.
      progressDialog.closeAndTerminate();
    }
  }
}
