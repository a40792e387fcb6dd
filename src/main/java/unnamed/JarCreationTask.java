/*
 * Builds the jar through the dialog, then writes the same date-and-size side file that
 * DateSizeWriterTask writes. On failure, the error box is queued with invokeLater so it is created
 * on the event dispatch thread, and the trace is printed. The progress dialog closes in every
 * case.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;

class JarCreationTask implements Runnable {
  final JarCreationDialog dialog;
  final File jarFile;
  
  JarCreationTask(final JarCreationDialog dialog, final File jarFile) {
    super();
    this.dialog = dialog;
    this.jarFile = jarFile;
  }
  
  @Override
  public void run() {
    try {
      this.dialog.runJarCreation(this.jarFile);
      final File f = new File(this.jarFile.getParentFile(), this.jarFile.getName() + ".dateandsize.txt");
      FileUtils.writeStringToFile("" + this.jarFile.lastModified() + "\t" + this.jarFile.length(), f);
      System.out.println("Created " + f);
    }
    catch (Exception e) {
      EventQueue.invokeLater(new JarCreationErrorDialog(this, e));
      e.printStackTrace();
    }
    finally {
      this.dialog.progressDialog.closeAndTerminate();
    }
  }
}
