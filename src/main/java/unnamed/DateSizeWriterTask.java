/*
 * Writes a side file next to the jar, named after it with .dateandsize.txt appended, holding the
 * jar's last-modified time in milliseconds and its length in bytes, separated by a tab.
 */
package unnamed;

import java.io.File;

class DateSizeWriterTask implements Runnable {
  final JarCreationDialog dialog;
  final File jarFile;
  
  DateSizeWriterTask(final JarCreationDialog dialog, final File jarFile) {
    super();
    this.dialog = dialog;
    this.jarFile = jarFile;
  }
  
  @Override
  public void run() {
    try {
      final File jarDateSizeFile = new File(this.jarFile.getParentFile(), this.jarFile.getName() + ".dateandsize.txt");
      FileUtils.writeStringToFile("" + this.jarFile.lastModified() + "\t" + this.jarFile.length(), jarDateSizeFile);
      System.out.println("Created " + jarDateSizeFile);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // This is outside the try, so the progress dialog closes whether or not the write failed.
    this.dialog.progressDialog.closeAndTerminate();
  }
}
