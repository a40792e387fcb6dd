/*
 * Listener that shows the view settings from ViewDialogs for the owner's project only, without the
 * context.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowViewSettingsAction implements ActionListener 
{
   final ZoomDialog owner;
   ShowViewSettingsAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      ViewDialogs.showViewSettings(owner.project);   
   }
}
