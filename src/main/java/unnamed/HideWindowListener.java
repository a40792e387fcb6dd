/*
 * Closes the export dialog by making it invisible, which does not dispose it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Just hides the window
 */
class HideWindowListener implements ActionListener {

   final ExportDialog frame;

   HideWindowListener(ExportDialog frame) {
      this.frame = frame;
   }

   public void actionPerformed(ActionEvent e) {
      frame.setVisible(false);
   }
}
