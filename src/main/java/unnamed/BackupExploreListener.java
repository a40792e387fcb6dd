/*
 * Opens the backup selected in the owner frame's hit table when the action fires, and shows a
 * warning unless exactly one row is selected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;

class BackupExploreListener implements ActionListener {
  
  final BackupsExplorerFrame owner;


  BackupExploreListener(BackupsExplorerFrame owner) {
    this.owner = owner;
  }
  

  @Override
  public void actionPerformed(ActionEvent e) {
    List items = owner.hitModel.getSelectedItems(owner.hitTable, owner.hitSorter);
    // No selection and a selection of several rows both lead to the warning.
    if (items.size() == 1) {
      File file = ((BackupItem) items.get(0)).file;
      owner.openBackup(file);
    } else {
      JOptionPane.showMessageDialog(owner, "Please select exactely one backup", "Warning", JOptionPane.WARNING_MESSAGE);         
    }
  }
  
  
}
