/*
 * Listener that turns the auto-build setting of the owner's application context on each time it
 * fires; it never turns it off.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyTrueAction implements ActionListener 
{
   final ZoomDialog owner;
   ApplyTrueAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      owner.appContext.setAutoBuild(true);
   }
}
