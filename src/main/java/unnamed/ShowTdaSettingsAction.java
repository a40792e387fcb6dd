/*
 * Listener that shows the Tda settings dialog from ExternalToolDialogs for the owner's application
 * context and project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowTdaSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowTdaSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showTdaSettings(owner.appContext, owner.project);   
   }
}
