/*
 * Listener that reloads the project through the owner's application context whenever the action
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadProjectAction implements ActionListener 
{
   final ZoomDialog owner;
   ReloadProjectAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      owner.appContext.reloadProject();   
   }
}
