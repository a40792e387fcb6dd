/*
 * Action listener that turns auto-save on for the owner's main window; DisableFlagListener passes
 * false to the same setter.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableOptionListener implements ActionListener {
         final ZoomDialog owner;

         EnableOptionListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.mainWindow.setAutoSave(true);
         }
      }
