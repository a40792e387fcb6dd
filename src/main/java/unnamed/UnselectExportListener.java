/*
 * Removes the export mark from the entries it was built with, using the dialog's file model, which
 * then refreshes the table.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Removes the export mark from the given entries
 */
class UnselectExportListener implements ActionListener {

   final List entries;
   final TablePopupListener4 popup;

   UnselectExportListener(TablePopupListener4 popup, List entries) {
      this.popup = popup;
      this.entries = entries;
   }

   public void actionPerformed(ActionEvent e) {
      // These are the rows that were selected when the popup opened; other entries keep their
      // marks.
      popup.frame.ftpFileModel.setExported(false, entries);
   }
}
