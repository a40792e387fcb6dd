/*
 * Action listener that constructs a TLintSettingsDialog on each action; it reads nothing from its
 * owner dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewWindowListener implements ActionListener {
         final ZoomDialog owner;

         NewWindowListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            new TLintSettingsDialog();
         }
      }
