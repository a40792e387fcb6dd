/*
 * Clears the export mark on every entry in the model's entries list through setAllExported(false),
 * including rows the table does not show.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the export mark from all entries
 */
class UnselectAllListener implements ActionListener {

   final TablePopupListener4 popup;

   UnselectAllListener(TablePopupListener4 popup) {
      this.popup = popup;
   }

   public void actionPerformed(ActionEvent e) {
      popup.frame.ftpFileModel.setAllExported(false);
   }
}
