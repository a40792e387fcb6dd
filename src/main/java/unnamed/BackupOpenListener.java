/*
 * Asks for a root folder, resets the full-backups and age filters, then starts a background search
 * of that folder.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class BackupOpenListener implements ActionListener {
  
  final BackupsExplorerFrame owner;


  BackupOpenListener(BackupsExplorerFrame owner) {
    this.owner = owner;
  }
  
  
  @Override
  public void actionPerformed(ActionEvent e) {
    File root = new FileChooser(owner).setDirectoryMode().setPreferenceKey("backups_explorer", (File) null).chooseFile();
    // A cancelled chooser yields null, and the filters are left as they were.
    if (root == null) return;
    owner.onlyFullBackupsBox.setSelected(false);
    owner.ageComboBox.setSelectedIndex(0);
    owner.ageLimit = -1;
    new BackupExploreThread(this, root).start();
  }
  
}
