/*
 * Action listener that gathers nodes from the owner's project tree through collectNodes(true) and
 * opens a PackagesDialog on them over the main window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPanelListener implements ActionListener {
         final ZoomDialog owner;

         OpenPanelListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            new PackagesDialog(owner.project.projectTree.collectNodes(true), owner.mainWindow);
         }
      }
