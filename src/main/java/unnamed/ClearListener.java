/*
 * Action listener that clears the selection in the owning dialog's source tree each time its
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener {
         final ZoomDialog owner;

         ClearListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.sourceTree.clearSelection();
         }
      }
