/*
 * Action listener that opens a JLintDialog on every action event, handing it the owner's main
 * window and settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenJLintListener implements ActionListener {
         final ZoomDialog owner;

         OpenJLintListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            new JLintDialog(owner.mainWindow, owner.settings);
         }
      }
