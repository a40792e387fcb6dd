/*
 * Action listener that forwards every action event to the owner dialog's toggle method, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
         final ZoomDialog owner;

         ToggleListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.toggle();
         }
      }
