/*
 * Asks for a zip entry name and passes it, with the selected backups, to the owner frame's
 * showHits.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

class SearchEntryListener implements ActionListener {
  final List backups;
  final BackupPopupHandler popup;


  SearchEntryListener(BackupPopupHandler ou, List sel) {
    popup = ou;
    this.backups = sel;
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    String entry = JOptionPane.showInputDialog(popup.owner, "Zip entry name to search for", "Name input", JOptionPane.QUESTION_MESSAGE);
    // Cancelling the input dialog yields null, and no search runs.
    if (entry == null) return;
    popup.owner.showHits(entry, backups);
  }
}
