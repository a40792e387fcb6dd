/*
 * Listener that shows the Cobertura settings dialog from ExternalToolDialogs for the owner's
 * application context and project.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowCoberturaSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowCoberturaSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ExternalToolDialogs.showCoberturaSettings(owner.appContext, owner.project);   
   }
}
