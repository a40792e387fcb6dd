/*
 * Listener that shows the Ant settings dialog from ExternalToolDialogs for the owner's application
 * context and project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAntSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowAntSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showAntSettings(owner.appContext, owner.project);   
   }
}
