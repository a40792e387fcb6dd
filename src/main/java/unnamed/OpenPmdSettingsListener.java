/*
 * Action listener that opens a PmdSettingsDialog on every action event, handing it the owner's
 * main window and settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenPmdSettingsListener implements ActionListener {
         final ZoomDialog owner;

         OpenPmdSettingsListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            new PmdSettingsDialog(owner.mainWindow, owner.settings);
         }
      }
