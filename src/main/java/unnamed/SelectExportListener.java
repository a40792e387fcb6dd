/*
 * Marks the entries it was built with for export, using the dialog's file model.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Marks the given entries for export
 */
class SelectExportListener implements ActionListener {

   final List entries;
   final TablePopupListener4 popup;

   SelectExportListener(TablePopupListener4 popup, List entries) {
      this.popup = popup;
      this.entries = entries;
   }

   public void actionPerformed(ActionEvent e) {
      // These are the rows that were selected when the popup menu was built, not the current
      // selection.
      popup.frame.ftpFileModel.setExported(true, entries);
   }
}
