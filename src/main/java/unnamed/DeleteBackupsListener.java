/*
 * Deletes the chosen backup files after a confirmation, then removes their rows from the owner's
 * table.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

class DeleteBackupsListener implements ActionListener {
  
  final List backups; // of BackupItems
  final BackupPopupHandler popup;


  DeleteBackupsListener(BackupPopupHandler ou, List sel) {
    popup = ou;
    backups = sel;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Only Yes, value 0, goes ahead; No, Cancel and closing the dialog all return.
    if (JOptionPane.showConfirmDialog(popup.owner, "Are you sure ?",
                                      "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION) != 0) return;
    for (Iterator it = backups.iterator(); it.hasNext(); ) {
      BackupItem backup = (BackupItem) it.next();
      System.out.println("deleting backup " + backup.file);
      // A file that cannot be deleted now is marked for deletion at JVM exit, and its row is still
      // removed.
      if (! backup.file.delete()) backup.file.deleteOnExit();
    }
    popup.owner.hitModel.removeRowsOnEdt((Collection) backups);       
  }
}
