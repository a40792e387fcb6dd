/*
 * Action listener that clears the source-tree selection and then opens a NewItemDialog for the
 * owner's main window, clearing before the dialog is constructed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewItemListener implements ActionListener {
         final ZoomDialog owner;

         NewItemListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.sourceTree.clearSelection();
            new NewItemDialog(owner.mainWindow);
         }
      }
