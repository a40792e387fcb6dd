/*
 * Worker thread that fetches the checkers zip when none was given, unpacks it into the chosen
 * folder and points the dialog's home field at the unpacked distribution. Error boxes and button
 * changes go through EventQueue.invokeLater tasks, and every exit path closes the progress dialog
 * and re-enables the install button.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class InstallThread extends Thread {
 final File downloadedZip, installDir;
 final ProgressDialog progressDialog;
 final CheckerFrameworkDialog owner;

 InstallThread(CheckerFrameworkDialog owner, File downloadedZip, File installDir, ProgressDialog progressDialog) {
  this.owner = owner;
  this.downloadedZip = downloadedZip;
  this.installDir = installDir;
  this.progressDialog = progressDialog;
 }

 @Override
 public void run() {
  File usedZip = downloadedZip;
  // Download the zip if required
  if(downloadedZip == null) {
   try {
    URL url = new URL("https://types.cs.washington.edu/checker-framework/current/checker-framework.zip");
    String timestamp = TimeUtils.isoDateTimeFileFormat.format(System.currentTimeMillis());
    usedZip = new File(installDir, "checkers_downloaded_" + timestamp + ".zip");
    progressDialog.setMessage("Downloading latest checkers.zip from types.cs.washington.edu");
    NetUtils.downloadFile(url, usedZip, usedZip+"", progressDialog);
    System.out.println("checkers.zip download done.");
   } catch (Exception e) {
    e.printStackTrace();
    EventQueue.invokeLater(new InstallErrorNotifier(this, e));
    // A failed download ends the thread here, before the finally below, so its cleanup is repeated
    // in this branch.
    progressDialog.closeAndTerminate();
    EventQueue.invokeLater(new InstallButtonEnabler(this));
    return;
   }
  }
  // Unpacking
  try {
   System.out.println("Extracting checkers.zip to " + installDir);
   List<File> fakeList = new ArrayList<File>();
   FileUtils.unpackZip(usedZip, installDir, progressDialog, fakeList);
   // The home becomes the grandparent of the first checker.jar found, e.g. dir/dist/checker.jar
   // gives dir.
   for(File f: fakeList) {
    if(!f.getName().equalsIgnoreCase("checker.jar")) continue;
    try { owner.checkerHomeField.setFileText(f.getParentFile().getParentFile()); } catch (Exception e) { e.printStackTrace(); }
    break;
   }
   if(owner.stubsField.getPathString().isEmpty()) {
   }
  } catch (Exception e) {
   e.printStackTrace();
   EventQueue.invokeLater(new InstallErrorNotifierAlt(this, e));
  } finally {
   progressDialog.closeAndTerminate();
   EventQueue.invokeLater(new InstallButtonEnabler(this));
  }
 }
}
