package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenCheckStyleListener implements ActionListener {
         final ZoomDialog owner;

         OpenCheckStyleListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            // A new dialog is created on every click with the owner's window and settings.
            new CheckStyleDialog(owner.mainWindow, owner.settings);
         }
      }
