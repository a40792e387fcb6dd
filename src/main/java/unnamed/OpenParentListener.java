/*
 * Opens the folder that holds the chosen backup in the desktop file manager.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenParentListener implements ActionListener {
  final BackupItem backup;
  final BackupPopupHandler popup;


  OpenParentListener(BackupPopupHandler ou, BackupItem item) {
    popup = ou;
    backup = item;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      DesktopUtils.openInFileManager(backup.file.getParentFile());
    } catch (Exception ex) {
      // A failure is only printed, and the menu action ends without a message to the user.
      ex.printStackTrace();
    }
  }
}
