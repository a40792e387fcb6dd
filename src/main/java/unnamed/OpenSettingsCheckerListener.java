/*
 * Action listener that opens a SettingsChecker on every action event, handing it the owner's main
 * window and settings.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSettingsCheckerListener implements ActionListener {
         final ZoomDialog owner;

         OpenSettingsCheckerListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            new SettingsChecker(owner.mainWindow, owner.settings);
         }
      }
