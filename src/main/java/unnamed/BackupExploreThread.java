/*
 * Runs the owner frame's folder search from the chosen root on its own thread, so the action that
 * starts it returns at once.
 */
package unnamed;

import java.io.File;

class BackupExploreThread extends Thread {
  final File file;
  final BackupOpenListener listener;
  
  
  
    BackupExploreThread(BackupOpenListener aListener, File file) {
    super();
    listener = aListener;
    this.file = file;
  }


  @Override
  public void run() {
    listener.owner.searchFolder(file, "");
  }
  
}
