/*
 * Listener that shows the shell settings from ExternalToolDialogs for the owner's application
 * context; no project is passed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowShellSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowShellSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showShellSettings(owner.appContext);
   }
}
