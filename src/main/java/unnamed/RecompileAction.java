/*
 * Listener that calls recompile on the owner's application context with both boolean arguments
 * false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecompileAction implements ActionListener 
{
   final ZoomDialog owner;
   RecompileAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      owner.appContext.recompile(false, false);
   }
}
