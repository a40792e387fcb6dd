/*
 * Action listener that opens a PreferencesDialog on every action event, handing it the owner's
 * main window and settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSettingsListener implements ActionListener {
         final ZoomDialog owner;

         OpenSettingsListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            new PreferencesDialog(owner.mainWindow, owner.settings);
         }
      }
