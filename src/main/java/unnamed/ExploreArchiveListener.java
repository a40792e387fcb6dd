/*
 * Hands the backup chosen from the popup menu to the owner frame's exploreBackup.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExploreArchiveListener implements ActionListener {
  final BackupItem backup;
  final BackupPopupHandler popup;


  ExploreArchiveListener(BackupPopupHandler ou, BackupItem item) {
    popup = ou;
    backup = item;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    popup.owner.exploreBackup(backup);
  }
}
