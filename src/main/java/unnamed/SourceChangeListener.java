/*
 * Field action that fills src only when src is empty. It looks in dest's folder for
 * .ts/tsync.settings and, if that file loads, copies its remote directory into src.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class SourceChangeListener implements ActionListener
{
  final FilePathField src, dest;
  final SyncManagerDialog dialog;

  SourceChangeListener(final SyncManagerDialog dialog, final FilePathField src, final FilePathField dest)
  {
    this.dialog = dialog;
    this.src = src; this.dest = dest;
  }

  public void actionPerformed(ActionEvent e)
  {
    // A non-empty src is never overwritten.
    if (!src.getPathString().isEmpty()) return;
    
    System.out.println("changed src: " + dest.getFile());
    File remote =  dest.getFile();
    // Each missing piece (folder, .ts directory, settings file) ends the action quietly. A load
    // failure is only printed.
    if (remote==null || !remote.exists()) return;
    File tsDir = new File(remote, ".ts");
    if (!tsDir.exists()) return;
    System.out.println("Found config folder");
    File settings = new File(tsDir, "tsync.settings");
    if (!settings.exists()) return;
    try {
      SyncSettings syncSets = SyncSettings.load(settings);
      src.setFileText(syncSets.getRemoteDir());
    }
    catch (Exception e1) {
      e1.printStackTrace();
    }
  }
}
