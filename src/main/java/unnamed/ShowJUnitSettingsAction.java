/*
 * Listener that shows the JUnit settings dialog from ExternalToolDialogs for the owner's
 * application context and project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowJUnitSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowJUnitSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showJUnitSettings(owner.appContext, owner.project);   
   }
}
