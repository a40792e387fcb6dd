/*
 * Listener that shows the browser settings from ExternalToolDialogs for the owner's application
 * context; no project is passed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBrowserSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowBrowserSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showBrowserSettings(owner.appContext);
   }
}
