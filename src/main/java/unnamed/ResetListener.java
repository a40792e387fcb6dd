/*
 * Action listener that clears the source-tree selection and then runs a full refresh on the
 * owner's main window, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {
         final ZoomDialog owner;

         ResetListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.sourceTree.clearSelection();
            owner.mainWindow.fullRefresh();
         }
      }
