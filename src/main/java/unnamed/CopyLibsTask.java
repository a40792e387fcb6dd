/*
 * Copies the external libraries of a JarCreationDialog to a destination folder, after setting the
 * progress dialog's message. Any exception is printed and shown to the user in an error box over
 * the dialog instead of propagating, so run always returns normally.
 */
package unnamed;

import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

class CopyLibsTask implements Runnable {
  final JarCreationDialog dialog;
  final List libs;
  final File libPath;
  final List extraLibs;
  
  CopyLibsTask(final JarCreationDialog dialog, final List libs, final File libPath, final List extraLibs) {
    super();
    this.dialog = dialog;
    this.libs = libs;
    this.libPath = libPath;
    this.extraLibs = extraLibs;
  }
  
  @Override
  public void run() {
    this.dialog.progressDialog.setMessage("Preparation: copy libs at dest");
    try {
      this.dialog.copyExternalLibs(this.libs, this.libPath, this.extraLibs);
    }
    catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this.dialog, "Cannot copy libs\nError:\n  " + e.getMessage(), "Cannot copy external lib", JOptionPane.ERROR_MESSAGE);
    }
  }
}
