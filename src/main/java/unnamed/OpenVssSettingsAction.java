/*
 * Listener that creates a VssSettingsDialog for the owner's application context and project
 * whenever it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenVssSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   OpenVssSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
    new VssSettingsDialog(owner.appContext,owner.project);   
   }
}
