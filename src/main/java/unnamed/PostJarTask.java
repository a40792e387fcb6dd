/*
 * Shows the progress dialog non-modally through EdtRunnable.runOnEdtAndWait, then runs the
 * dialog's finishing step for path and file on the calling thread. Any failure is reported by a
 * PostJarErrorDialog queued on the event thread.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;

class PostJarTask implements Runnable {
  final JarCreationDialog dialog;
  final String path;
  final File file;
  
  PostJarTask(final JarCreationDialog dialog, final String path, final File file) {
    super();
    this.dialog = dialog;
    this.path = path;
    this.file = file;
  }
  
  @Override
  public void run() {
    EdtRunnable.runOnEdtAndWait(() -> { this.dialog.progressDialog.setModal(false); this.dialog.progressDialog.show(); }); // a modal show would block for good
    try {
      this.dialog.finishJarCreation(this.path, this.file);
    }
    catch (Exception e) {
      EventQueue.invokeLater(new PostJarErrorDialog(this, e));
    }
  }
}
