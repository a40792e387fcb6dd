/*
 * Action listener that clears the source-tree selection and then constructs a
 * CheckerFrameworkDialog, which takes no arguments.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowStartupListener implements ActionListener {
         final ZoomDialog owner;

         ShowStartupListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.sourceTree.clearSelection();
            new CheckerFrameworkDialog();
         }
      }
