/*
 * Passes a button action on to the owner frame, which then chooses a backup to explore.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackupRefreshListener implements ActionListener {

  final BackupsExplorerFrame owner;


  BackupRefreshListener(BackupsExplorerFrame owner) {
    this.owner = owner;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    owner.chooseBackupToExplore();
  }
  
}
