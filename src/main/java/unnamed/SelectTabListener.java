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
            // The tabs component must already be in this tabbed pane, or setSelectedComponent
            // throws IllegalArgumentException.
            owner.mainWindow.getTabbedPane().setSelectedComponent(owner.mainWindow.getTabs());
         }
      }
