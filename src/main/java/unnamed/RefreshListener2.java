/*
 * Action listener that asks the owner's main window to refresh the project on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {
         final ZoomDialog owner;

         RefreshListener2(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.mainWindow.refreshProject();
         }
      }
