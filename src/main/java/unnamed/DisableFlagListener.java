/*
 * Action listener that turns auto-save off on the owning dialog's main window on every action
 * event, always passing false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableFlagListener
   implements ActionListener {
         final ZoomDialog owner;

         DisableFlagListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.mainWindow.setAutoSave(false);
         }
      }
