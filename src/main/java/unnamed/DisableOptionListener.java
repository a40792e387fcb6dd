/*
 * Action listener that switches auto-build off on the owner's main window by passing false on
 * every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableOptionListener implements ActionListener {
         final ZoomDialog owner;

         DisableOptionListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.mainWindow.setAutoBuild(false);
         }
      }
