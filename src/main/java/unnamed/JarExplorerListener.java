/*
 * Opens a JarExplorer on the file of the first entry in its list, passing the popup's dialog
 * along.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Opens the first entry in the JarExplorer
 */
class JarExplorerListener implements ActionListener {

   final List entries;
   final TablePopupListener4 popup;

   JarExplorerListener(TablePopupListener4 popup, List entries) {
      this.popup = popup;
      this.entries = entries;
   }

   public void actionPerformed(ActionEvent e) {
      // Only the first entry is read; the popup adds this item only when exactly one row is
      // selected.
      new JarExplorer(((FileEntry) entries.get(0)).file, popup.frame);
   }
}
