/*
 * Action listener that requests keyboard focus, within its window, for the main window's tab
 * component on each action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectTabListener implements ActionListener {
         final ZoomDialog owner;

         SelectTabListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.mainWindow.getTabs().requestFocusInWindow();
         }
      }
